/*
 * Adapts IUser calls onto the shared GuopanSDK singleton, passing the stored Activity and U9SDK's
 * config.
 */
package com.u9.sdk.plugin.guopan;

import android.app.Activity;

import com.u9.sdk.IUser;
import com.u9.sdk.impl.U9SDK;

public class GuopanUser implements IUser {
	private Activity context;

	public GuopanUser(Activity context) {
		this.context = context;
		// Init starts as soon as the object is built, so any login requested while it is running
		// is deferred.
		initSDK();
	}

	/*
	 * 初始化
	 */
	@Override
	public void initSDK() {
		GuopanSDK.getInstance().initSDK(context , U9SDK.getInstance().getSDKParams());
	}

	/*
	 * 登录
	 */
	@Override
	public void login() {
		GuopanSDK.getInstance().login(context, U9SDK.getInstance().getSDKParams());
	}

	/*
	 * 注销
	 */
	@Override
	public void logout() {
		GuopanSDK.getInstance().ucSdkLogout();
	}

	@Override
	public void extFunc(int code, String data) {
		GuopanSDK.getInstance().extFunc(code, data);
	}
}
