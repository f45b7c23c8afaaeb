/*
 * Drives MainActivity under Robolectric against the stubbed billing SDK and redirect server,
 * checking the unlock flow, the wrapper's prompts, the server lookup and the links. Each test
 * starts from a created activity whose queued startup work has already run. It counts only lines
 * printed to System.out after that point. Posted work runs only when idle() drains the main
 * looper, so every action whose effect is posted is followed by idle() before it is checked.
 */
package com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.daldavel.wrapper.WrapperUserDefined;
import com.sun.net.httpserver.HttpServer;

import gameserver.RedirectServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Output is captured only after startup, so nothing printed while the activity is created
		// is counted by any test.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int timesPrinted(String line) {
		// Counts matches of line as a regex: limit -1 keeps trailing empty pieces, so "aXbX" split
		// on "X" gives three pieces, which counts as 2.
		return printed.toString().split(line, -1).length - 1;
	}

	@Test
	public void startShowsInitResult() {
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}

	@Test
	public void unpaidUnlockQueriesThenOrdersAndFails() {
		// Type 1 takes the query path, and the stub answers not bought. The test expects a single
		// idle() to run the query answer and the order it leads to. It should end with no unlock,
		// isBillingNow back at -1 and the wait dialog closed.
		MainActivity.CMCC_DOBILLING(1);
		idle();
		assertEquals(1, timesPrinted("查询结果："));
		assertEquals(1, timesPrinted("订购结果："));
		assertEquals(0, timesPrinted("MM_ItemCallBack"));
		assertEquals(-1, MainActivity.isBillingNow);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void paidAnswersUnlockTheItem() {
		// Calls a listener directly because the stub never answers paid. Codes 101 and 102 both
		// count as paid, and the count is cumulative over the captured output.
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		listener.onQueryFinish(101, null);
		assertEquals(1, timesPrinted("MM_ItemCallBack"));
		listener.onBillingFinish(102, null);
		assertEquals(2, timesPrinted("MM_ItemCallBack"));
	}

	private void checkPrompt(Runnable prompt, int text, String callback) {
		prompt.run();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.app_name) + activity.getString(text), shadowOf(dialog).getMessage());
		// The back key must fire the callback once, and only after that does the positive button
		// open the link.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, timesPrinted(callback));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Uri.parse("http://store.example/item"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void reviewPromptOpensUrlAndCallsBackOnBack() {
		checkPrompt(() -> WrapperUserDefined.ReviewDialog("http://store.example/item"), R.string.review_dialog_2, "ReviewDialogCB");
	}

	@Test
	public void plusPromptOpensUrlAndCallsBackOnBack() {
		checkPrompt(() -> WrapperUserDefined.PlusDialog("http://store.example/item"), R.string.plus_reword, "PlusDialogCB");
	}

	@Test
	public void serverLookUpReadsTheRedirectServersAnswer() throws Exception {
		HttpServer server = RedirectServer.start("42", "127.0.0.1", "9000");
		try {
			WrapperUserDefined.RequestURL("42", "udid", "1.0");
			assertEquals("127.0.0.1", WrapperUserDefined.Get_Server_IP());
			assertEquals("9000", WrapperUserDefined.Get_Server_PORT());
			WrapperUserDefined.RequestURL("7", "udid", "1.0");
			assertEquals("", WrapperUserDefined.Get_Server_IP());
			assertEquals("", WrapperUserDefined.Get_Server_PORT());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void moreGamesOpensItsLink() {
		WrapperUserDefined.GotoMoreGames();
		assertEquals(Uri.parse(activity.getString(R.string.CMCC_MOREGAMES_URL)), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void exampleCallPrintsItsLine() {
		WrapperUserDefined.YOUR_CUSTOM_FUNCTION();
		// The parentheses are escaped because timesPrinted treats its argument as a regex.
		assertEquals(1, timesPrinted("THIS IS YOUR_CUSTOM_FUNCTION\\(\\)!!!!!!"));
	}
}
