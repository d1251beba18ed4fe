/*
 * Routes payment requests to the shared GuopanSDK singleton, using the Activity given at
 * construction.
 */
package com.u9.sdk.plugin.guopan;

import android.app.Activity;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;

public class GuopanPay implements IPay {
	private Activity context;
	
	public GuopanPay(Activity app){
		context = app;
	}
	
	@Override
	public void pay(PayParams pp) {
		GuopanSDK.getInstance().pay(context, pp);
	}

}
