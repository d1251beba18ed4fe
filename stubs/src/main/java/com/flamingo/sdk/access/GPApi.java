/*
 * Stand-in for the Guopan SDK (com.flamingo.sdk.access), which cannot be had here: only the members
 * that GuopanSDK calls. See README.md.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The SDK's one API object. Every answer comes later on the main thread, as from the real SDK.
 * A billing stand-in: buy never answers paid.
 */
public class GPApi {
	/** Answer of buy when nobody is signed in. */
	static final int PAY_NOT_LOGGED_IN = -1;
	/** Answer of buy otherwise: no payment can be made here. */
	static final int PAY_OTHER_ERROR = 1000;
	static final int INIT_NO_KEYS = 1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final SecureRandom random = new SecureRandom();
	private String loginUin;
	private String loginToken;
	private String accountName;

	public void initSdk(Activity activity, String appId, String appKey, final IGPSDKInitObsv obsv) {
		final GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? INIT_NO_KEYS : 0;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				obsv.onInitFinish(result);
			}
		});
	}

	/**
	 * Signs in a stand-in account: a new uin and token at each sign-in.
	 */
	public void login(Activity activity, final IGPUserObsv obsv) {
		loginUin = String.valueOf(100000 + random.nextInt(900000));
		loginToken = UUID.randomUUID().toString().replace("-", "");
		accountName = "guest" + loginUin;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				obsv.onFinish(new GPUserResult());
			}
		});
	}

	public String getLoginUin() {
		return loginUin;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getAccountName() {
		return accountName;
	}

	public boolean isLogin() {
		return loginToken != null;
	}

	public void logout() {
		loginUin = null;
		loginToken = null;
		accountName = null;
	}

	public void buy(GPSDKGamePayment payment, final IGPPayObsv obsv) {
		final GPPayResult result = new GPPayResult();
		result.mErrCode = isLogin() ? PAY_OTHER_ERROR : PAY_NOT_LOGGED_IN;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				obsv.onPayFinish(result);
			}
		});
	}
}
