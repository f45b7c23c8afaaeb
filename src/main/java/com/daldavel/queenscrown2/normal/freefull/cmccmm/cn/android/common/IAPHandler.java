/*
 * Shows billing results as toasts: messages whose what is 10000 carry the text in obj, and all
 * other messages are ignored.
 */
package com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 把计费 SDK 的结果显示给玩家
public class IAPHandler extends Handler {
	private Context context;

	public IAPHandler(Context context) {
		// Binding to the main looper makes handleMessage, and so the toast, run on the UI thread.
		super(context.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
