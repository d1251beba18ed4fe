/*
 * Adapts U9SDK plugin calls to the Galvolin platform. initSDK stores the activity and config,
 * hooks activity lifecycle events into Galvolin and starts platform init; login, pay, logout and
 * extFunc then call Galvolin managers and turn their callbacks into U9SDK.onResult or
 * onLoginResult calls. One shared instance holds the state, which both init's completion callback
 * and doSdkLogin read and write, so a login asked for while init is running is kept in
 * needAutoLogin and run when init completes. _context and sdkParams are set only by initSDK, so
 * login and pay depend on it having run.
 */
package com.u9.sdk.plugin.tianci;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.entity.User;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;
import com.u9.sdk.ActivityCallbackAdapter;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKState;
import com.u9.sdk.utils.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game-side plugin calls to the Galvolin platform and reports results back through
 * U9SDK. initSDK must run first, because it sets the activity and config that login and pay use.
 */
public class TianCiSDK {

	protected boolean mIsLandscape;
	protected String mAccessToken = null;
	/**
	 * Config from initSDK; pay reads U9_Channel from it, and login success reads both U9_Channel
	 * and UC_GameId.
	 */
	private SDKConfigData sdkParams;
	/**
	 * Goes from StateDefault to StateIniting in doSdkInit, then to StateInited or back to
	 * StateDefault in the init callback; ucSdkLogout also sets StateInited.
	 */
	private SDKState state;
	/**
	 * Amount of the latest pay call, read by the success callback when it reports; it is 0 until
	 * pay runs.
	 */
	private float payMoney;
	private Activity _context;
	/**
	 * Set only by doSdkLogin while init is pending, and read by the init callback to decide
	 * whether to log in.
	 */
	private boolean needAutoLogin;

	private TianCiSDK() {
		state = SDKState.StateDefault;
		payMoney = 0;
		needAutoLogin = false;
	}

	private static TianCiSDK _instance;

	/**
	 * Creates the single shared instance on first call, so TianCiUser and every other caller share
	 * one set of fields.
	 */
	public static TianCiSDK getInstance() {
		if (_instance == null) {
			_instance = new TianCiSDK();
		}
		return _instance;
	}

	/**
	 * Reads the role fields from the JSON and hands them to Galvolin's UserManager: type 3002 is
	 * bound as CreateRole, while 3001 and every other type are sent as an EnterServer update. A
	 * missing key, or a value that can't be read as the requested type, throws JSONException,
	 * which is printed, and nothing is sent.
	 */
	private void callExtendInfoSubmit(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			int infoType = jsonObject.getInt("type");
			UserManager.GameUserInfo userInfo = new UserManager.GameUserInfo();

			userInfo.setUserId(jsonObject.getString("roleId"));
			userInfo.setUsername(jsonObject.getString("roleName"));
			userInfo.setServerId(jsonObject.getString("serverId"));
			userInfo.setServerName(jsonObject.getString("serverName"));
			userInfo.setUserLevel(jsonObject.getInt("roleLevel"));
			userInfo.setVipLevel(jsonObject.getInt("roleVip"));
			userInfo.setRoleCreateAt(jsonObject.getString("serverTime"));

			if (infoType == 3001) {
				userInfo.setType("EnterServer");
				GalvolinPlatform.getInstance().getUserManager()
						.updateGameUserInfo(userInfo);
			} else if(infoType == 3002){
				userInfo.setType("CreateRole");
				GalvolinPlatform.getInstance().getUserManager()
				.bindGameUserInfo(userInfo);
			}else {
				userInfo.setType("EnterServer");
				GalvolinPlatform.getInstance().getUserManager()
				.updateGameUserInfo(userInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on method: 1001 shows Galvolin's exit flow and finishes the stored activity from
	 * onExit, doing nothing on cancel; 2001 reports code 10 with "change"; 11 submits role info
	 * from data. Any other method is ignored.
	 */
	public void extFunc(int method, String data) {
		if (method == 1001) {
			GalvolinPlatform.getInstance().exit(_context, new ExitHandler() {
				protected void onExit() {
					_context.finish();
				}

				protected void onCancel() {
				}
			});
		} else if (method == 2001) {
			// 切换账号
			U9SDK.getInstance().onResult(10, "change");
		} else if (method == 11) {
			this.callExtendInfoSubmit(data);
		}
	}

	/**
	 * Stores the config and activity before doSdkInit, because its callbacks and later login and
	 * pay calls read _context and sdkParams.
	 */
	public void initSDK(Activity context, SDKConfigData params) {
		sdkParams = params;

		Log.e("U9SDK", "the init sdk ");
		_context = context;

		this.doSdkInit(_context);
	}

	/**
	 * Ignores its arguments and logs in with the activity stored by initSDK.
	 */
	public void login(Activity context, SDKConfigData params) {
		this.doSdkLogin();
	}

	/**
	 * Builds a Galvolin payment request from payParams with currency "cny" and a count of 1. Only
	 * onPaymentSuccess reports to U9SDK, with code 402 and the stored amount; every other outcome
	 * is only logged.
	 */
	public void pay(Activity context, PayParams payParams) {
		payMoney = (long) payParams.getAmount();

		PaymentManager.PaymentRequest paymentRequest = new PaymentManager.PaymentRequest();
		paymentRequest.setProductId(payParams.getWaresid()+"");
		paymentRequest.setProductName(payParams.getProductName());
		paymentRequest.setProductDescription(payParams
				.getProductDesc());
		paymentRequest.setAmount(payParams.getAmount());
		paymentRequest.setCurrency("cny");
		paymentRequest.setGameUserId(payParams.getRoleId());
		paymentRequest.setGameUsername(payParams.getRoleName());

		// With orderId A1, serverId 7 and U9_Channel c1, gameExtra becomes
		// "orderId=A1_serverId=7_channel=c1".
		paymentRequest.setGameExtra(String.format("orderId=%s_serverId=%s_channel=%s", payParams.getOrderId(), payParams.getServerId(), sdkParams.getStr("U9_Channel")));
		paymentRequest.setServerId(payParams.getServerId());
		paymentRequest.setCount(1);

		GalvolinPlatform
				.getInstance()
				.getPaymentManager()
				.requestPay(_context, paymentRequest, new PaymentHandler() {

					@Override
					protected void onServerError() {
						Log.e("U9SDK", "onServerError");
					}

					@Override
					protected void onPaymentSuccess(PaymentEvent paymentEvent) {
						U9SDK.getInstance().onResult(402, payMoney + ",支付成功！");
					}

					@Override
					protected void onPaymentProcessing() {
						Log.e("U9SDK", "onPaymentProcessing");
					}

					@Override
					protected void onPaymentFailed() {
						Log.e("U9SDK", "onPaymentFailed");
					}

					@Override
					protected void onUserTokenUnavailable() {
						Log.e("U9SDK", "用户token验证失败");

					}

					@Override
					protected void onUserCancel() {
						Log.e("U9SDK", "onUserCancel");
					}

				});
	}

	private void doSdkInit(Activity context) {

		// Registers a lifecycle adapter with U9SDK, so each activity event goes to Galvolin before
		// the adapter's default handling; onDestroy releases the platform and ends the process.
		U9SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				GalvolinPlatform.getInstance().onActivityConfigurationChanged(
						newConfig);
				super.onConfigurationChanged(newConfig);
			}

			@Override
			public void onNewIntent(Intent intent) {
				GalvolinPlatform.getInstance().onActivityNewIntent(intent);

				super.onNewIntent(intent);
			}

			@Override
			public void onStart() {
				GalvolinPlatform.getInstance().onActivityStart();
				super.onStart();
			}

			@Override
			public void onResume() {
				GalvolinPlatform.getInstance().onActivityResume();
				super.onResume();
			}

			@Override
			public void onPause() {
				GalvolinPlatform.getInstance().onActivityPause();
				super.onPause();
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				GalvolinPlatform.getInstance().onActivityResult(requestCode,
						resultCode, data);

				super.onActivityResult(requestCode, resultCode, data);
			}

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
				GalvolinPlatform.release();
				System.exit(1);
				super.onDestroy();
			}

			@Override
			public void onStop() {
				GalvolinPlatform.getInstance().onActivityStop();
				super.onStop();
			}

			@Override
			public void onRestart() {
				GalvolinPlatform.getInstance().onActivityRestart();
				super.onRestart();
			}
		});

		// Set before init starts so that login calls made in the meantime are deferred until it
		// ends. Only status 0 moves the state to StateInited. Any other status moves it back to
		// StateDefault.
		state = SDKState.StateIniting;
		GalvolinPlatform.init(context,
				new GalvolinPlatform.PlatformInitCompleteCallback() {

					@Override
					public void onPlatformInitComplete(int status) {
						switch (status) {
						case 0:
							// On success, registers for toolbar account events, so an account
							// change reports code 10 with "change", the same result that extFunc
							// 2001 and a successful logout report.
							state = SDKState.StateInited;

							GalvolinPlatform
									.getInstance()
									.getToolbarManager()
									.registerAccountEvent(_context,
											new AccountEventHandler() {

												@Override
												protected void onAccountLogout() {

												}

												@Override
												protected void onAccountLogin() {

												}

												@Override
												protected void onAccountChange() {
													U9SDK.getInstance()
															.onResult(
																	10,
																	"change");
												}
											});
							break;

						default:
							state = SDKState.StateDefault;
							break;
						}
						// Runs a deferred login after either outcome. After a failed init, state
						// is StateDefault rather than StateIniting, so doSdkLogin goes on to
						// request login instead of deferring again.
						if (needAutoLogin) {
							doSdkLogin();
						}

					}
				});

		// Starts identity verification right after init is requested, without waiting for its
		// callback; each outcome is only logged.
		GalvolinPlatform.getInstance().Identity(context,
				new IdentityHandler() {

					@Override
					protected void onUnderage() {
						Log.e("U9SDK", "The Identity of user is onUnderage.");
					}

					@Override
					protected void onSuccess() {
						Log.e("U9SDK", "The Identity of user is onSuccess.");
					}

					@Override
					protected void onFailed() {
						Log.e("U9SDK", "The Identity of user is onFailed.");
					}
				});

	}

	/**
	 * Sets state to StateInited before requesting logout. Only a successful logout reports code 10
	 * with "change"; a not-logged-in result does nothing.
	 */
	public void ucSdkLogout() {
		state = SDKState.StateInited;
		GalvolinPlatform.getInstance().getUserManager()
				.requestLogout(new UserLogoutHandler() {

					@Override
					protected void onUserNotLogin() {

					}

					@Override
					protected void onLogoutSuccess(User user) {
						U9SDK.getInstance().onResult(10, "change");
					}
				});
	}

	protected void doSdkLogin() {
		// While init is pending, this only records the request, which init's end runs.
		if (state == SDKState.StateIniting) {
			needAutoLogin = true;
			return;
		}
		// Without a network, reports code 3 and makes no login request.
		if (SDKTools.isNetworkAvailable(_context)) {
			Log.e("U9SDK", "login sdk");
			GalvolinPlatform
					.getInstance()
					.getUserManager()
					.requestLogin(_context, new UserLoginHandler() {

						@Override
						protected void onLoginSuccess(User user) {
							Log.d("U9SDK", "onLoginSuccess");
							// With channel ch, user id 42 and token t, session becomes
							// "&channel_id=ch&user_id=42&login_token=t" and is passed to
							// onLoginResult along with the U9_Channel and UC_GameId config. Cancel
							// and both failure callbacks are only logged.
							String session = "&channel_id="
									+ GalvolinPlatform.getInstance()
											.getChannel() + "&user_id="
									+ user.getUserId() + "&login_token="
									+ user.getToken();
							U9SDK.getInstance().onLoginResult(
									new LoginResult(session, sdkParams
											.getStr("U9_Channel"), sdkParams
											.getStr("UC_GameId")));
							Log.d("U9SDK", "sId-->>:" + session);
						}

						@Override
						protected void onUserCancel() {
							Log.d("U9SDK", "onUserCancel");
						}

						@Override
						protected void onTPLoginFailed(String message) {
							Log.d("U9SDK", "onTPLoginFailed = " + message);
						}

						@Override
						protected void onLoginFailed() {
							Log.d("U9SDK", "onLoginFailed");
						}
					});

		} else {
			U9SDK.getInstance().onResult(3,
					"the network now is unavailable");
		}
	}

}
