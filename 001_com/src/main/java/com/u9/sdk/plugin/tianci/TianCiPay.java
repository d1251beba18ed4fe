package com.u9.sdk.plugin.tianci;

import android.app.Activity;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;

/**
 * Hands every payment to the shared TianCiSDK with the activity given here.
 */
public class TianCiPay implements IPay {
	private Activity context;

	public TianCiPay(Activity app) {
		context = app;
	}

	@Override
	public void pay(PayParams pp) {
		TianCiSDK.getInstance().pay(context, pp);
	}
}
