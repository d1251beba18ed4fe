package com.u9.sdk.impl;

import android.app.Activity;
import android.util.Log;

import com.u9.sdk.ActivityCallbackAdapter;
import com.u9.sdk.IPay;
import com.u9.sdk.IUser;
import com.u9.sdk.LoginResult;
import com.u9.sdk.SDKConfigData;

/**
 * The one entry of the game into its channel: init reads the app's settings and creates the user
 * and pay plugins they name; results come back to the game's listener.
 */
public class U9SDK {

	/**
	 * What the game hears from the channel.
	 */
	public interface SDKListener {
		void onResult(int code, String msg);

		void onLoginResult(LoginResult result);
	}

	private static U9SDK _instance;

	private Activity context;
	private SDKConfigData sdkParams;
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
	private SDKListener listener;
	private IUser user;
	private IPay pay;

	private U9SDK() {
	}

	public static U9SDK getInstance() {
		if (_instance == null) {
			_instance = new U9SDK();
		}
		return _instance;
	}

	/**
	 * The settings are read before the plugins are created, since their constructors start the
	 * channel's init with them.
	 */
	public void init(Activity context) {
		this.context = context;
		this.sdkParams = new SDKConfigData(context);
		this.user = (IUser) createPlugin(sdkParams.getStr("U9_User"));
		this.pay = (IPay) createPlugin(sdkParams.getStr("U9_Pay"));
	}

	private Object createPlugin(String className) {
		try {
			return Class.forName(className).getConstructor(Activity.class)
					.newInstance(context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create the plugin " + className, e);
		}
	}

	public SDKConfigData getSDKParams() {
		return sdkParams;
	}

	public IUser getUser() {
		return user;
	}

	public IPay getPay() {
		return pay;
	}

	public void setSDKListener(SDKListener listener) {
		this.listener = listener;
	}

	public ActivityCallbackAdapter getActivityCallback() {
		return activityCallback;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onResult(int code, String msg) {
		Log.d("U9SDK", "onResult: " + code + ", " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onLoginResult(LoginResult result) {
		Log.d("U9SDK", "onLoginResult: " + result);
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	public void runOnMainThread(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	public void exitGame() {
		context.finish();
	}
}
