/*
 * Loads the native game library, then on create starts the billing SDK with a listener that
 * reports through IAPHandler. Game code asks for an unlock through CMCC_DOBILLING. That call
 * records the request type and, on the main thread, shows a wait dialog and then orders or queries
 * the single paycode. dismissProgressDialog closes that dialog once the answer is handled.
 */
package com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.daldavel.wrapper.WrapperUserDefined;

import mm.purchasesdk.Purchase;

public class MainActivity extends Activity {
	// 解锁商品的计费代码（占位值）
	private static final String PAYCODE = "000000000000";

	public static int isBillingNow = -1;
	/**
	 * Set in onCreate; CMCC_DOBILLING reads it, so calling that method before the activity is
	 * created throws NullPointerException.
	 */
	private static MainActivity instance;
	private static IAPListener mListener;
	private ProgressDialog mProgressDialog;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		WrapperUserDefined.getInstance().setActivity(this);
		mListener = new IAPListener(this, new IAPHandler(this));
		Purchase.getInstance().init(this, mListener);
	}

	// 游戏请求解锁：3 直接订购，其他先查询是否已购买
	public static void CMCC_DOBILLING(final int type) {
		isBillingNow = type;
		new Handler(instance.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				instance.mProgressDialog = ProgressDialog.show(instance, null, "请稍候...");
				if (type == 3) {
					Purchase.getInstance().order(instance, PAYCODE, mListener);
				} else {
					Purchase.getInstance().query(instance, PAYCODE, mListener);
				}
			}
		});
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	public static native void MM_ItemCallBack();
}
