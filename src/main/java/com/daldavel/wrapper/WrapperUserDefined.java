/*
 * Static bridge between native game code and the Android activity. setActivity must run first,
 * since every other method reads the static activity and throws NullPointerException without it.
 * Review and plus prompts are posted to the main looper so they can be called from any thread. Yes
 * opens the given store URL, and Back reports to native code through ReviewDialogCB or
 * PlusDialogCB. RequestURL fetches a JSON reply and caches it in jObject_ip, which Get_Server_IP
 * and Get_Server_PORT later read.
 */
package com.daldavel.wrapper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common.MainActivity;
import com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class WrapperUserDefined
{
	/**
	 * Parsed reply of the last successful RequestURL; it stays null until one succeeds and keeps
	 * its old value when a later request fails.
	 */
	private static JSONObject jObject_ip;
	static MainActivity activity = null;
	/**
	 * Created eagerly at class load; because all state is static, the instance only serves as a
	 * target for setActivity, and the last call wins.
	 */
	private static WrapperUserDefined wrapperUserDefined = new WrapperUserDefined();
	
	public static WrapperUserDefined getInstance()
	{
		return wrapperUserDefined;
	}
	
	public void setActivity(MainActivity _activity)
	{
		activity = _activity;
	}
	
	/**  
	* example: UI에서 호출되는 javastatic void 함수 (YOUR_CUSTOM_FUNCTION)  
	*/  
	public static void YOUR_CUSTOM_FUNCTION()
	{
		System.out.println("THIS IS YOUR_CUSTOM_FUNCTION()!!!!!!");
	}
		
    public static void ReviewDialog(String marketurl){
		System.out.println("ReviewDialog java call");
    	Resources res = activity.getResources();
    	// The message text is the app name with the review prompt resource appended directly, with
    	// no separator.
    	String msg = res.getString(R.string.app_name) + res.getString(R.string.review_dialog_2);
    	
    	System.out.println(msg);
    	
    	// Building the dialog is deferred to the activity's main looper, so a caller on another
    	// thread never creates UI itself; a delay of 0 just queues the work.
    	Handler h = new Handler(activity.getMainLooper());
    	h.postDelayed(new Runnable() {

    	@Override
    	public void run() {
		
    		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
    		bld.setIcon(R.drawable.tstore36);
    		bld.setTitle(R.string.app_name);
    		bld.setMessage(msg);
    		bld.setPositiveButton("Yes", new OnClickListener() {
   			@Override
   			public void onClick(DialogInterface dialog, int which) {
   				System.out.println("YES");
   				ReviewInduce(marketurl);
			}
    		});
		
    		// No only logs; unlike the Back key it does not call ReviewDialogCB.
    		bld.setNegativeButton("No", new OnClickListener() {
   			@Override
   			public void onClick(DialogInterface dialog, int which) {
   				System.out.println("NO");
			}
    		});
		
    		bld.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						
						// Acting only on ACTION_UP fires the native callback once per press
						// instead of on both the down and up events. Returning false lets the
						// dialog still cancel on Back.
						if (event.getAction() == KeyEvent.ACTION_UP) {
							
							System.out.println("NO1");
							ReviewDialogCB();
						}
					}
					return false;
				}
    		});
    		
		bld.show();
		}
    	}, 0);

    }
    
    public static void ReviewInduce(String marketurl)
    {
    	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketurl));
    	// Starts the store viewer in a new task.
    	marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	activity.startActivity(marketIntent);
    }
    
    public static void PlusDialog(String marketurl){
	    
		System.out.println("PlusDialog java call");
    	Resources res = activity.getResources();
    	String msg = res.getString(R.string.app_name) + res.getString(R.string.plus_reword);
    	 
    	System.out.println(msg);
    	
    	Handler h = new Handler(activity.getMainLooper());
    	h.postDelayed(new Runnable() {

    	@Override
    	public void run() {
		
    		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
    		bld.setIcon(R.drawable.tstore36);
    		// The title is a fixed string here, instead of the app_name resource that ReviewDialog
    		// uses.
    		bld.setTitle("퀸스크라운2");
    		bld.setMessage(msg);
    		bld.setPositiveButton("Yes", new OnClickListener() {
   			@Override
   			public void onClick(DialogInterface dialog, int which) {
   				System.out.println("YES");
   				PlusInduce(marketurl);
			}
    		});
		
    		bld.setNegativeButton("No", new OnClickListener() {
   			@Override
   			public void onClick(DialogInterface dialog, int which) {
   				System.out.println("NO");
			}
    		});
		
    		bld.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						
						if (event.getAction() == KeyEvent.ACTION_UP) {
							
							System.out.println("NO1");
							PlusDialogCB();
						}
					}
					return false;
				}
    		});
    		
		bld.show();
		}
    	}, 0);

    }
    
    public static void PlusInduce(String marketurl)
    {
    	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketurl));
    	marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	activity.startActivity(marketIntent);
    }
    
    /**
     * Runs synchronously, blocking the calling thread until the reply is read. Every failure,
     * including network and JSON parse errors, is only printed.
     */
    public static void RequestURL(String appId, String udid, String ver)
    {
    	JSONObject jsonObject = new JSONObject();
    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    	ConnectivityManager mConnectivity = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	WifiManager mWifi = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
    	TelephonyManager mTel = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	HttpEntity entityResult = null;
    	UrlEncodedFormEntity entityRequest;
    	String jsonString;
    	HttpClient client = null;
    	
    	try
    	{
    		// The form body is built from an empty list, so the request body is empty and appId,
    		// ver and udid travel only in the query string.
    		entityRequest = new UrlEncodedFormEntity(nameValuePairs);
    		client = new DefaultHttpClient();
    		HttpPost httpPost = new HttpPost("http://gameserver.example/game/app/redirect.php?app_id="+appId+"&ver="+ver+"&udid="+udid);
    		httpPost.setHeader("Content-type", "application/x-www-form-urlencoded");
    		httpPost.setEntity(entityRequest);
    	
    		HttpResponse response = client.execute(httpPost);
    		entityResult = response.getEntity();
    		jsonString = EntityUtils.toString(entityResult);
    	
    		jObject_ip =  new JSONObject(jsonString);
    	}catch(Exception e)
    	{
        	e.printStackTrace();
    	}finally
    	{
    		// Shutting down the connection manager in finally releases connections whether the
    		// request succeeded or threw.
    		if (client != null)
    			client.getConnectionManager().shutdown();
    	}
    }
    
    public static String Get_Server_IP()
    {
    	String Server_IP = "";
    	try
    	{
    		// If RequestURL never succeeded, jObject_ip is null and the NullPointerException is
    		// caught, as is a missing key, so the caller gets an empty string.
    		Server_IP = jObject_ip.getString("gameserver_ip");
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    	return Server_IP;
    }
    
    public static String Get_Server_PORT()
    {
    	String Server_PORT = "";
    	try
    	{
    		// Same fallback as Get_Server_IP: an empty string when there is no reply or no
    		// gameserver_port key.
    		Server_PORT = jObject_ip.getString("gameserver_port");
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    	return Server_PORT;
    }
    
    public static void GotoMoreGames()
	{
		// The target URL comes from a string resource; unlike ReviewInduce, no NEW_TASK flag is
		// set.
		String DALDAVEL_URI = activity.getResources().getString(R.string.CMCC_MOREGAMES_URL);	//@string/CMCC_MOREGAMES_URL
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DALDAVEL_URI));
    	activity.startActivity(marketIntent);
	}
    
    /**
     * Implemented in native code; the library defining them must be loaded before Back is pressed
     * on a prompt, or the call throws UnsatisfiedLinkError.
     */
    public native static void ReviewDialogCB();
    public native static void PlusDialogCB();
}
