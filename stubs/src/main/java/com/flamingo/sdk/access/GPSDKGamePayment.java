/*
 * Stand-in for the Guopan SDK (com.flamingo.sdk.access), which cannot be had here: only the members
 * that GuopanSDK calls. See README.md.
 */
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public Activity mCurrentActivity;
	public String mSerialNumber;
	public String mItemId;
	public String mReserved;
}
