/*
 * Connects the game's login, payment, toolbar and exit flows to FYGameSDK. The constructor starts
 * the SDK and reports 0 or -2 to the init callback on the main thread. It also wires the SDK's
 * account-change and exit hooks to the toolbar proxy and to notifyExitSuccess, and shows or
 * removes the SDK float button as the activity resumes or pauses. Login runs the SDK login first,
 * then a server TPLoginRequest tagged "lq6071". Payment creates a server order first, then opens
 * SDK pay with that order id. createManager installs the three inner proxies as the platform's
 * managers.
 */
package com.galvolin.engine.sdkproxy;

import android.app.Activity;

import com.game.sdk.FYGameSDK;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.network.CreateOrderRequest;
import com.galvolin.network.TPLoginRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LQ6071PlatformProxy extends GalvolinPlatform {

    public Boolean isss = true;
    public LQ6071PlatformProxy(GalvolinRunConfig runConfig, final GalvolinPlatform.PlatformInitCompleteCallback callback) {
        super(runConfig, callback);

        // Each init result is posted to the main thread before the platform callback runs; 0 means
        // the SDK started and -2 means it failed.
        FYGameSDK.defaultSDK().initSDK((Activity)runConfig.getContext(), new OnSDKInitListener() {
            @Override
            public void initSuccess() {
                GalvolinController.getInstance().post2MainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPlatformInitComplete(0);
                    }
                });
            }

            @Override
            public void initFailure() {
                GalvolinController.getInstance().post2MainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPlatformInitComplete(-2);
                    }
                });
            }
        }, new Runnable() {
            // SDK account-change hook. The cast holds only while createManager installs a
            // ToolBarManagerProxy as toolbarManager; any other type throws ClassCastException
            // here.
            @Override
            public void run() {
                ((ToolBarManagerProxy)toolbarManager).notifyChange();
            }
        },new Runnable(){
            // SDK exit hook; this is where exit success reaches the platform, not doExit.
            @Override
            public void run() {
                notifyExitSuccess();
            }
        });
        FYGameSDK.defaultSDK().openLogout();




        // The float button follows the activity lifecycle: it is created on each resume and
        // removed on each pause.
        GalvolinController.getInstance().getEventManager().registerEventHandler(new EventHandler(){
            @Handle(ActivityResumeEvent.class)
            private void onActivityResume(ActivityResumeEvent event){
                FYGameSDK.defaultSDK().createFloatButton();
            }

            @Handle(ActivityPauseEvent.class)
            private void onActivityPause(ActivityPauseEvent event){
                FYGameSDK.defaultSDK().removeFloatButton();
            }

        });
    }

    /**
     * User manager for this SDK; auto login has no path of its own and runs the same SDK login as
     * doLogin.
     */
    private class UserManagerProxy extends AbstractUserManager {
        @Override
        protected void requestAutoLogin() {
            doLogin();
        }

        @Override
        protected void doLogin() {
            // doLogin only queues the SDK login on the main thread, so it returns before the login
            // screen starts.
            GalvolinController.getInstance().post2MainThread(new Runnable() {
                @Override
                public void run() {
                    FYGameSDK.defaultSDK().login(getActivityContext(),false, new OnLoginListener() {
                        @Override
                        public void loginError(LoginErrorMsg loginErrorMsg) {
                            // A login error is dispatched as UserLoginEvent with TP_LOGIN_FAILED
                            // and the SDK error code as a string.
                            GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(UserLoginEvent.TP_LOGIN_FAILED,null,""+loginErrorMsg.code));
                        }

                        @Override
                        public void loginSuccess(LogincallBack logincallback) {
                            // The SDK user id and login time go to the server as extras tp_uid and
                            // tp_time, and the SDK sign is sent as the token; the success callback
                            // then receives the account fields passed to notifyTokenLoginSuccess.
                            final String user_id = logincallback.userId;
                            final String login_token = logincallback.sign;
                            String loginTime = ""+logincallback.logintime;
                            Map<String,String> extra = new HashMap<String,String>();
                            extra.put("tp_uid",user_id);
                            extra.put("tp_time",loginTime);
                            new TPLoginRequest("lq6071",login_token,extra) {
                                @Override
                                protected void onLoginSuccess(String user_id, String login_token, String nickname, String tp_name, String tp_user_id) {
                                    GalvolinController.getInstance().notifyTokenLoginSuccess(user_id, login_token, nickname, tp_name, tp_user_id);
                                    GalvolinController.getInstance().post2MainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            FYGameSDK.defaultSDK().createFloatButton();
                                        }
                                    });
                                }

                                @Override
                                protected void onLoginFailed(String err) {
                                    notifyLoginFailed();
                                }
                            }.connect();
                        }
                    });
                }
            });
        }

        @Override
        protected void doLogout() {
                GalvolinController.getInstance().getUserSession().requestLogout();
        }

        @Override
        protected void doGetInfo() {

        }

        @Override
        protected void doSwitchUser() {
                doLogout();
                doLogin();
        }
    }

    /**
     * The SDK pay call takes the server's order id, so doPay chains two steps: create the order,
     * then open SDK payment.
     */
    private class PaymentManagerProxy extends AbstractPaymentManager {

        @Override
        protected void doPay(final PaymentManager.PaymentRequest request) {
            new CreateOrderRequest("lq6071",request) {
                @Override
                protected void onCreateOrderSuccess(final String order_id, JSONObject extraData) {
                    GalvolinController.getInstance().post2MainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The amount is passed as text through concatenation with an empty
                            // string; the server order id is handed to the SDK and reused in the
                            // success report.
                            FYGameSDK.defaultSDK().pay(getActivityContext(), request.getGameUserId(), request.getAmount()+"", request.getServerId(), request.getProductName(), request.getProductDescription(), order_id, new OnPaymentListener() {
                                @Override
                                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                                    // Success is reported with the server order id and the
                                    // request's product id.
                                    notifyPaySuccess(order_id, request.getProductId());
                                }

                                @Override
                                public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                                    notifyPayFailed();
                                }
                            });
                        }
                    });

                }

                @Override
                protected void onCreateOrderFailed(int error_code, String error_message) {
                    // If order creation fails, the payment ends here and the SDK is never reached.
                    notifyPayFailed();
                }
            }.connect();
        }

        @Override
        public void notifyActivityPayResult(int error_code, String order_id, String product_id) {

        }
    }

    private class ToolBarManagerProxy extends AbstractToolBarManager {

        @Override
        protected void notifyAccountChange() {
            super.notifyAccountChange();
        }

        @Override
        public void hide() {

        }

        @Override
        public void release() {

        }

        @Override
        public void show() {

        }
        /**
         * Exposes the protected notifyAccountChange so the SDK account-change hook set up in the
         * constructor can call it.
         */
        public void notifyChange(){
            notifyAccountChange();
        }
    }

    @Override
    protected void createManager() {
        this.userManager = new UserManagerProxy();
        this.paymentManager = new PaymentManagerProxy();
        this.toolbarManager = new ToolBarManagerProxy();
    }

    @Override
    protected void doExit(Activity activity) {
        GalvolinController.getInstance().post2MainThread(new Runnable() {
            @Override
            public void run() {
                FYGameSDK.defaultSDK().exitSDK();
            }
        });

    }
}
