/*
 * Implements IUser by passing each call to the shared TianCiSDK instance, supplying the activity
 * given at construction and U9SDK's config. The constructor already runs initSDK, so init starts
 * before any login or logout call.
 */
package com.u9.sdk.plugin.tianci;

import android.app.Activity;
import android.util.Log;

import com.u9.sdk.IUser;
import com.u9.sdk.impl.U9SDK;

public class TianCiUser implements IUser {
	
	private Activity context;
	
	public TianCiUser(Activity context) {
		this.context = context; 
		this.initSDK();
	}

	@Override
	public void extFunc(int method, String data) {
		TianCiSDK.getInstance().extFunc(method, data);
	}

	@Override
	public void initSDK() {
		Log.e("U9SDK", "TianCiUser initSDK");
		TianCiSDK.getInstance().initSDK(this.context, U9SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		Log.e("U9SDK", "TianCiUser login");
		TianCiSDK.getInstance().login(context,U9SDK.getInstance().getSDKParams());
	}

	@Override
	public void logout() {
		TianCiSDK.getInstance().ucSdkLogout();
	}

}
