/*
 * Robolectric tests for the Guopan channel through U9SDK. The GPApi stub stands in for the channel
 * SDK, or a subclass the test stores in GPApiFactory's static field. Before each test the
 * GuopanSDK and GPApiFactory singletons are nulled, so each launch builds new ones with nobody
 * signed in. The listener records results and logins. Tests launch the manifest launcher and idle
 * the main looper to run the stub's posted answers. They then act through U9SDK's user and pay
 * plugins and idle again. A replacement GPApi must be set before launch so that the factory hands
 * it out.
 */
package com.u9.sdk.plugin.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Guopan channel app from its launcher, driven as the game drives it through U9SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class GuopanAppTest {

    private final List<String> results = new ArrayList<>();
    private final List<LoginResult> logins = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        setStatic(GuopanSDK.class, "_instance", null);
        // With the field null, getGPApi makes a new GPApi, so no account carries over. Tests store
        // their own subclass after this runs, since @Before comes first.
        setStatic(GPApiFactory.class, "api", null);
        U9SDK.getInstance().setSDKListener(new U9SDK.SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + ":" + msg);
            }

            @Override
            public void onLoginResult(LoginResult result) {
                logins.add(result);
            }
        });
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * This looks only at the runtime class of target, so it cannot reach a field declared on a
     * superclass.
     */
    static Object getField(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Starts the activity the manifest names as the launcher. */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // Unlike TianCiTestBase.launch, this does not idle, so the stub's posted init answer is
        // still queued when it returns. Each test decides when to idle.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Role id, role name and waresid stay unset.
     */
    private PayParams payParams() {
        PayParams pp = new PayParams();
        pp.setAmount(6.5f);
        pp.setProductName("Gold");
        pp.setProductDesc("a bag of gold");
        pp.setOrderId("A1");
        pp.setServerId("S2");
        return pp;
    }

    @Test
    public void startCreatesThePluginsAndInitEndsInited() throws Exception {
        launch();
        // This runs the onInitFinish answer that GPApi.initSdk posted during launch.
        idle();

        assertTrue(U9SDK.getInstance().getUser() instanceof GuopanUser);
        assertTrue(U9SDK.getInstance().getPay() instanceof GuopanPay);
        assertEquals(SDKState.StateInited, getField(GuopanSDK.getInstance(), "state"));
    }

    @Test
    public void loginHandsTheGameTheSignedInAccount() throws Exception {
        launch();
        idle();

        U9SDK.getInstance().getUser().login();
        idle();

        assertEquals(1, logins.size());
        GPApi api = GPApiFactory.getGPApi();
        // The stub draws the uin from 100000–999999 and the token as a UUID without dashes. The
        // expected sid is therefore something like "123456/" followed by 32 hex characters.
        assertEquals(api.getLoginUin() + "/" + api.getLoginToken(), logins.get(0).getSid());
        assertEquals("guopan", logins.get(0).getChannel());
        assertEquals("30001", logins.get(0).getGameId());
    }

    @Test
    public void loginAskedDuringInitIsDoneWhenInitEnds() throws Exception {
        launch();
        idle();

        // Init is asked again after it has ended. The empty list at the next check shows that
        // login is not answered at once, and exactly one login after the idle shows it is neither
        // lost nor doubled.
        U9SDK.getInstance().getUser().initSDK();
        U9SDK.getInstance().getUser().login();
        assertTrue(logins.isEmpty());
        idle();

        assertEquals(1, logins.size());
        assertTrue(GPApiFactory.getGPApi().isLogin());
    }

    @Test
    public void loginAskedDuringOrAfterAFailedInitIsStillDone() throws Exception {
        // An empty appId makes the stub answer init with INIT_NO_KEYS (1). There is no idle before
        // the first login, so it is asked while that failing init is still queued.
        setStatic(GPApiFactory.class, "api", new GPApi() {
            @Override
            public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
                super.initSdk(activity, "", appKey, obsv);
            }
        });
        launch();

        U9SDK.getInstance().getUser().login();
        idle();
        assertEquals(1, logins.size());
        // A second login after the failed init also reaches the game, so the failure does not
        // block later logins.
        U9SDK.getInstance().getUser().login();
        idle();

        assertEquals(2, logins.size());
    }

    @Test
    public void failedLoginHandsTheGameNoAccount() throws Exception {
        setStatic(GPApiFactory.class, "api", new GPApi() {
            @Override
            public void login(Activity activity, IGPUserObsv obsv) {
                // Any non-zero code is a failed login. This answer arrives synchronously, not
                // posted like the stub's.
                GPUserResult failed = new GPUserResult();
                failed.mErrCode = 1;
                obsv.onFinish(failed);
            }
        });
        launch();
        idle();

        U9SDK.getInstance().getUser().login();
        idle();

        assertTrue(logins.isEmpty());
    }

    @Test
    public void loginWithoutNetworkReportsCode3AndSignsNobodyIn() throws Exception {
        Activity activity = launch().get();
        idle();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, SDKTools.isNetworkAvailable gives false. The stub's isLogin
        // staying false shows GPApi.login never ran, since the stub sets the token inside login.
        shadowOf(cm).setActiveNetworkInfo(null);

        U9SDK.getInstance().getUser().login();
        idle();

        assertEquals(List.of("3:the network now is unavailable"), results);
        assertTrue(logins.isEmpty());
        assertFalse(GPApiFactory.getGPApi().isLogin());
    }

    @Test
    public void logoutEndsTheSessionAndLogsInAnew() throws Exception {
        launch();
        idle();
        U9SDK.getInstance().getUser().login();
        idle();

        U9SDK.getInstance().getUser().logout();
        idle();

        assertEquals(2, logins.size());
        // The sids differ because the stub draws a new uin and token on every login. Two logins
        // show that logout leads straight into a new login.
        assertNotEquals(logins.get(0).getSid(), logins.get(1).getSid());
        GPApi api = GPApiFactory.getGPApi();
        assertEquals(api.getLoginUin() + "/" + api.getLoginToken(), logins.get(1).getSid());
    }

    @Test
    public void payIsAnsweredUnpaidAndItsToastShows() throws Exception {
        launch();
        idle();
        U9SDK.getInstance().getUser().login();
        idle();
        U9SDK.getInstance().getPay().pay(payParams());
        idle();
        // When someone is signed in, the stub's buy answers PAY_OTHER_ERROR (1000). That answer
        // only shows a toast; results stays empty.
        assertEquals("其他错误", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void paidPaymentReachesTheGameAsCode402WithTheWholeAmount() throws Exception {
        final List<GPSDKGamePayment> handed = new ArrayList<>();
        setStatic(GPApiFactory.class, "api", new GPApi() {
            @Override
            public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
                handed.add(payment);
                GPPayResult paid = new GPPayResult();
                // The first buy answers 0 and later ones answer 7. The game hears 402 for both,
                // while the toast text differs between them.
                paid.mErrCode = handed.size() == 1 ? 0 : 7;
                obsv.onPayFinish(paid);
            }
        });
        launch();
        idle();

        U9SDK.getInstance().getPay().pay(payParams());
        idle();

        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("402:6.0"), results);
        GPSDKGamePayment payment = handed.get(0);
        assertEquals("65Gold", payment.mItemName);
        assertEquals("a bag of gold", payment.mPaymentDes);
        assertEquals(6.5f, payment.mItemPrice, 0f);
        assertEquals("A1", payment.mSerialNumber);
        // The order id travels as the serial number and the server id in mReserved; no item id is
        // checked.
        assertEquals("S2", payment.mReserved);

        U9SDK.getInstance().getPay().pay(payParams());
        idle();
        assertEquals("后台购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("402:6.0", "402:6.0"), results);
    }

    @Test
    public void extFunc1001EndsTheGamesActivity() throws Exception {
        Activity activity = launch().get();
        idle();

        U9SDK.getInstance().getUser().extFunc(1001, "");

        // This is checked with no idle after extFunc, so the finish must happen during the call
        // itself.
        assertTrue(activity.isFinishing());
    }
}
