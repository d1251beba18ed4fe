/*
 * Bridges U9SDK's login, logout, payment and extension calls to the GPApi platform SDK through one
 * lazily created singleton that GuopanUser and GuopanPay share. initSDK stores the Activity and
 * config, registers lifecycle callbacks with U9SDK and starts the platform init. The state field
 * tracks that init, so a login asked for meanwhile is deferred through needAutoLogin and run from
 * onInitFinish. Login and payment results come back on platform callbacks and are moved to the UI
 * thread before being reported to U9SDK. Payment keeps its amount in payMoney so the result
 * handler can report it.
 */
package com.u9.sdk.plugin.guopan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.u9.sdk.ActivityCallbackAdapter;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKState;
import com.u9.sdk.utils.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

public class GuopanSDK {
	private static GuopanSDK _instance = null;
	private Activity _context;
	protected String mAccessToken = null;
	protected boolean mIsLandscape;
	private SDKConfigData sdkParams;
	/**
	 * Init lifecycle: StateDefault before init or after a failed one, StateIniting while initSdk
	 * runs, and StateInited after success or after ucSdkLogout.
	 */
	private SDKState state = SDKState.StateDefault;
	/**
	 * Amount of the latest pay call, read later by showPayResult; a second pay before the first
	 * finishes overwrites it.
	 */
	private float payMoney = 0;

	private GuopanSDK() {
	}

	/**
	 * Creates the single instance on the first call, so GuopanUser and GuopanPay reach the same
	 * fields through it.
	 */
	public static GuopanSDK getInstance() {
		if (_instance == null) {
			_instance = new GuopanSDK();
		}
		return _instance;
	}

	public void initSDK(Activity context, SDKConfigData params) {
		this.sdkParams = params;

		Log.e("U9SDK", "the init sdk ");
		// Must be set before doSdkInit, because it and every later login and pay use this field.
		_context = context;
		doSdkInit(_context);
	}

	private void doSdkInit(final Activity context) {
		// Each lifecycle override only defers to the adapter, and back-press posts an empty task
		// to the main thread.
		U9SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				U9SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
			}

			@Override
			public void onPause() {
				super.onPause();
			}

			@Override
			public void onRestart() {
				super.onRestart();
			}

			@Override
			public void onResume() {
				super.onResume();
			}

			@Override
			public void onStop() {
				super.onStop();
			}
		});

		// Set before initSdk so a login arriving before onInitFinish is deferred rather than
		// started.
		state = SDKState.StateIniting;

		String APP_ID = "YOUR_APP_ID";
		String APP_KEY = "YOUR_APP_KEY";
		
		GPApiFactory.getGPApi().initSdk(_context, APP_ID, APP_KEY,
				new IGPSDKInitObsv() {

					@Override
					public void onInitFinish(GPSDKInitResult initResult) {
						// Only error code 0 moves the state to StateInited; any other code moves it
						// back to StateDefault. Either way a login asked for meanwhile runs now.
						if (initResult.mInitErrCode == 0) {
							state = SDKState.StateInited;
						} else {
							state = SDKState.StateDefault;
						}
						if (needAutoLogin) {
							doSdkLogin();
						}
					}
				});
	}

	/**
	 * Login reads the Activity and config stored by initSDK, not these arguments, so initSDK must
	 * run first.
	 */
	public void login(Activity context, SDKConfigData sdkParams) {
		doSdkLogin();
	}

	protected void doSdkLogin() {
		// While init is still running, login is deferred: the flag makes onInitFinish call
		// doSdkLogin once init ends.
		if (state == SDKState.StateIniting) {
			needAutoLogin = true;
		} else if (!SDKTools.isNetworkAvailable(_context)) {
			U9SDK.getInstance().onResult(3, "the network now is unavailable");
		} else {
			Log.e("U9SDK", "login sdk");

			 IGPUserObsv userObsv = new IGPUserObsv() {
				
				@Override
				public void onFinish(GPUserResult result) {
					_context.runOnUiThread(new Runnable() {
			              @Override
			              public void run() {
			              	// A login that signed nobody in is only logged; else token, uin and
			              	// account name are read back from the API on the UI thread.
			              	if (result.mErrCode != 0) {
			              		Log.d("U9SDK", "onLoginFailed = " + result.mErrCode);
			              		return;
			              	}
			              	String token = GPApiFactory.getGPApi().getLoginToken();
							String uin = GPApiFactory.getGPApi().getLoginUin();
							String accountName = GPApiFactory.getGPApi().getAccountName();

							// For example, uin 123 and token abc give sid "123/abc"; the channel
							// and game id come from the config kept by initSDK.
							String sid = uin + "/" + token;

							U9SDK.getInstance().onLoginResult(
									new LoginResult(sid, sdkParams
									.getStr("U9_Channel"), sdkParams
									.getStr("UC_GameId")));
							
							Log.d("U9SDK", "sId-->>:" + sid);
			              }
			          });
				}
			};
			GPApiFactory.getGPApi().login(_context, userObsv);
		}
	}

	private boolean needAutoLogin = false;

	/*
	 * 退出登录
	 */
	public void ucSdkLogout() {
		// Forced to StateInited so the doSdkLogin below is never deferred, even if init never
		// finished; the logout is followed straight away by a new login.
		state = SDKState.StateInited;
		if (GPApiFactory.getGPApi().isLogin()){
			GPApiFactory.getGPApi().logout();
		}
		
		doSdkLogin();
	}

	/**
	 * Parses data as JSON and reads its int type; bad JSON or a missing or non-int type throws
	 * JSONException, which is caught and printed.
	 */
	private void callExtendInfoSubmit(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			obj.getInt("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void extFunc(int code, String data) {
		// 1001 exits the game and 11 goes to callExtendInfoSubmit; 2001 and any other code do
		// nothing.
		switch (code) {
		case 1001:
			U9SDK.getInstance().exitGame();
			break;
		case 2001:
			break;
		case 11:
			callExtendInfoSubmit(data);
			break;
		default:
		}
	}

	/**
	 * The payment runs on the Activity stored by initSDK, not on the context argument.
	 */
	public void pay(final Activity context, PayParams pp) {
		// The cast drops the fraction before the value is stored as a float, so an amount of 6.5
		// is kept as 6.0 and later reported as "6.0".
		payMoney = (long) pp.getAmount();
		
		IGPPayObsv obsv = new IGPPayObsv() {
			
			@Override
			public void onPayFinish(GPPayResult payResult) {
				if (payResult != null){
					showPayResult(payResult);
				}
			}
		};
		
		GPSDKGamePayment payParam = new GPSDKGamePayment();
		// Ten times the amount, cut to an int, is put in front of the product name: amount 6 and
		// name Gems give "60Gems".
		payParam.mItemName = (int)(pp.getAmount() *10) +pp.getProductName();
		
		payParam.mPaymentDes = pp.getProductDesc();
		payParam.mItemPrice = pp.getAmount();
		payParam.mCurrentActivity = _context;
		payParam.mSerialNumber = pp.getOrderId();
		// The current time in milliseconds, as text, is the item id, so calls made in different
		// milliseconds get different ids.
		payParam.mItemId = "" +System.currentTimeMillis();
		// The server id travels in the reserved field.
		payParam.mReserved = pp.getServerId();
		
		GPApiFactory.getGPApi().buy(payParam, obsv);
	}

	void showPayResult(final GPPayResult result) {
		// Toasts need the UI thread, so all result handling is posted there.
		_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String tips = "";
				switch (result.mErrCode) {
				case 0:
					tips += "购买成功";
					show(_context, tips);
					
					// Only code 0 and code 7 (paid in the background) report to U9SDK, as code
					// 402 with payMoney as text; every other code only shows a toast.
					U9SDK.getInstance().onResult(402,	payMoney +"");
					break;
				case 4:
					tips += "用户取消";
					show(_context, tips);
					break;
				case -2:
					tips += "参数错误";
					show(_context, tips);
					break;
				case -1:
					tips += "无登陆";
					show(_context, tips);
					break;
				case 3:
					tips += "该订单已经完成";
					show(_context, tips);
					break;
				case 2:
					tips += "余额不足";
					show(_context, tips);
					break;
				case 1:
					tips += "用户被限制";
					show(_context, tips);
					break;
				case 5:
					tips += "服务器错误";
					show(_context, tips);
					break;
				case 6:
					tips += "后台正在轮循购买";
					show(_context, tips);
					break;
				case 7:
					tips += "后台购买成功";
					show(_context, tips);
					U9SDK.getInstance().onResult(402,	payMoney +"");
					break;
				case 8:
					tips += "后台购买超时";
					show(_context, tips);
					break;
				case 1000:
					tips += "其他错误";
					show(_context, tips);
					break;

				default:
					// Codes not listed above show the result's own text.
					tips += result.toString();
					show(_context, tips);
				}
			}
		});
	}
	
	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
}
