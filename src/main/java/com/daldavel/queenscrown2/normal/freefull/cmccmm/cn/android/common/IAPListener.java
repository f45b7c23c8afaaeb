/*
 * Receives purchase-SDK callbacks and relays them to the game. Initialization results go as a
 * message to the IAPHandler. Billing and query results reset MainActivity.isBillingNow, call
 * MainActivity.MM_ItemCallBack when the item counts as bought, and close the activity's progress
 * dialog.
 */
package com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";

	private MainActivity context;
	private IAPHandler iapHandler;
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Activity的上下文环境
	 * @param iapHandler
	 *            给应用返回购买结果的Handler
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		super();
		// The cast requires the passed context to be a MainActivity; any other context throws
		// ClassCastException when the listener is constructed.
		this.context = (MainActivity) context;
		this.iapHandler = iapHandler;
	}

	// 短代请求监听
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Message code 10000 carries the reason text to iapHandler's thread through sendToTarget.
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int Itemindex, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + Itemindex);
		String result = "订购结果：订购成功";
		Message message = iapHandler.obtainMessage(10001);
		// Cleared before the result code is checked, so it is reset on success and on failure
		// alike.
		MainActivity.isBillingNow = -1;
		// 102 and 104 are the purchase success codes
		if( Itemindex == 102 || Itemindex == 104)
		{
			MainActivity.MM_ItemCallBack();
		}else
		{
			result = "订购结果：" + Purchase.getReason(Itemindex);
		}
		
		context.dismissProgressDialog();
		System.out.println(result);
		
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + arg0);
		Message message = iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		MainActivity.isBillingNow = -1;
		// 101: the item has already been purchased
		if (arg0 == 101) {
			MainActivity.MM_ItemCallBack();
		} else {
			result = "查询结果：" + Purchase.getReason(arg0);
			// Any query result other than already purchased starts a new billing request with
			// argument 3.
			MainActivity.CMCC_DOBILLING(3);
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}
	
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}
}
