// Stand-in for the mobile operator's billing SDK (not rebuilt here). It always answers unpaid:
// init reports INIT_OK, a query NOT_BOUGHT, an order ORDER_FAILED, each through the listener on the main thread.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	private static final int INIT_OK = 100;
	private static final int NOT_BOUGHT = 201;
	private static final int ORDER_FAILED = 202;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void init(Context context, OnPurchaseListener listener) {
		post(() -> listener.onInitFinish(INIT_OK));
	}

	public void query(Context context, String paycode, OnPurchaseListener listener) {
		post(() -> listener.onQueryFinish(NOT_BOUGHT, null));
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		post(() -> listener.onBillingFinish(ORDER_FAILED, null));
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case NOT_BOUGHT:
			return "该商品未购买";
		case ORDER_FAILED:
			return "订购失败：未付费";
		default:
			return "未知代码 " + code;
		}
	}
}
