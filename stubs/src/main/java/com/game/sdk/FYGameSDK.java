/*
 * Stand-in for the FY game SDK (com.game.sdk), which cannot be had here: only the members that
 * LQ6071PlatformProxy calls. See README.md.
 */
package com.game.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentErrorMsg;

import java.util.UUID;

/**
 * The SDK's one object. Its float button stands for the SDK's float menu: tapping it is the menu's
 * log-out, which runs the account-change runnable once openLogout has allowed it. A billing
 * stand-in: pay never answers paid.
 */
public class FYGameSDK {
	private static FYGameSDK sdk;

	private Activity activity;
	private Runnable accountChange;
	private Runnable exit;
	private boolean logoutOpen;
	private Button floatButton;
	/** The one stand-in account of this device. */
	private final String userId = "fy" + UUID.randomUUID().toString().substring(0, 8);

	public static FYGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new FYGameSDK();
		}
		return sdk;
	}

	public void initSDK(Activity activity, OnSDKInitListener listener, Runnable accountChange, Runnable exit) {
		this.activity = activity;
		this.accountChange = accountChange;
		this.exit = exit;
		listener.initSuccess();
	}

	public void openLogout() {
		logoutOpen = true;
	}

	public void createFloatButton() {
		if (floatButton != null) {
			return;
		}
		floatButton = new Button(activity);
		floatButton.setText("注销");
		floatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (logoutOpen) {
					accountChange.run();
				}
			}
		});
		activity.addContentView(floatButton, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	public void removeFloatButton() {
		if (floatButton != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
			floatButton = null;
		}
	}

	/**
	 * Signs in the stand-in account, with a new sign at each login.
	 */
	public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
		LogincallBack callBack = new LogincallBack();
		callBack.userId = userId;
		callBack.sign = UUID.randomUUID().toString().replace("-", "");
		callBack.logintime = System.currentTimeMillis() / 1000;
		listener.loginSuccess(callBack);
	}

	public void pay(Activity activity, String roleId, String amount, String serverId, String productName,
			String description, String orderId, OnPaymentListener listener) {
		listener.paymentError(new PaymentErrorMsg());
	}

	public void exitSDK() {
		exit.run();
	}
}
