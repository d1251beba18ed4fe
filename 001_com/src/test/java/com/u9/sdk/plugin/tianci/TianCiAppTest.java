/*
 * Drives the TianCi plugin through a started activity and checks what reaches the game. It covers
 * plugin and proxy wiring, SDK init state, login (session, sid and float button), failures that
 * must stay in the log, logout, the activity lifecycle, and extFunc codes. Every test starts with
 * launch(). results records the codes and texts the game receives, and logins records the login
 * answers it gets.
 */
package com.u9.sdk.plugin.tianci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.sdkproxy.LQ6071PlatformProxy;
import com.galvolin.entity.User;
import com.galvolin.event.EventManager;
import com.galvolin.event.handler.AccountEventHandler;
import com.game.sdk.FYGameSDK;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKState;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TianCiAppTest extends TianCiTestBase {

    @Test
    public void startCreatesThePluginsAndTheProxyAndInitEndsInited() throws Exception {
        launch();

        // launch alone must install TianCiUser and TianCiPay in U9SDK and replace GalvolinPlatform
        // with the LQ6071 proxy.
        assertTrue(U9SDK.getInstance().getUser() instanceof TianCiUser);
        assertTrue(U9SDK.getInstance().getPay() instanceof TianCiPay);
        assertTrue(GalvolinPlatform.getInstance() instanceof LQ6071PlatformProxy);
        // The state field is read by reflection. Init must have finished, not merely started.
        assertEquals(SDKState.StateInited, getField(TianCiSDK.getInstance(), TianCiSDK.class, "state"));
        List<?> handlers = (List<?>) getField(GalvolinController.getInstance().getEventManager(),
                EventManager.class, "handlers");
        // The controller's event manager must hold an account event handler; the test finds it by
        // scanning the private handlers list.
        assertTrue(handlers.stream().anyMatch(handler -> handler instanceof AccountEventHandler));
    }

    @Test
    public void loginHandsTheGameTheServersUserAndShowsTheFloatButton() throws Exception {
        ActivityController<Activity> controller = launch();
        Activity activity = controller.get();
        // Pausing first removes the float button, so the assertion below proves that login shows
        // it again.
        controller.pause();
        String sid = login();

        User user = GalvolinController.getInstance().getUserSession().getUser();
        assertEquals("10001", user.getUserId());
        // The sid carries the channel id 6071 and the server's user id and token as key=value
        // pairs, each preceded by '&'.
        assertEquals("&channel_id=6071&user_id=10001&login_token=" + user.getToken(), sid);
        assertEquals("tianci", logins.get(0).getChannel());
        assertEquals("30001", logins.get(0).getGameId());
        // Exactly one login answer reaches the game.
        assertEquals(1, logins.size());
        assertNotNull(floatButton(activity));
    }

    @Test
    public void loginAskedDuringInitIsDoneWhenInitEnds() throws Exception {
        launch();

        // initSDK is called and login is asked before init ends. The state check confirms init is
        // still running at that moment, so the login must be held until init completes.
        U9SDK.getInstance().getUser().initSDK();
        U9SDK.getInstance().getUser().login();
        assertEquals(SDKState.StateIniting, getField(TianCiSDK.getInstance(), TianCiSDK.class, "state"));

        waitFor(() -> logins.size() == 1);
        assertNotNull(GalvolinController.getInstance().getUserSession().getUser());
    }

    @Test
    public void loginAskedDuringOrAfterAFailedInitIsStillDone() throws Exception {
        // Replaces the FY SDK so that a successful init is reported to the plugin as a failure,
        // and a real failure reports nothing at all.
        setStatic(FYGameSDK.class, "sdk", new FYGameSDK() {
            @Override
            public void initSDK(Activity activity, final OnSDKInitListener listener, Runnable change, Runnable exit) {
                super.initSDK(activity, new OnSDKInitListener() {
                    @Override
                    public void initSuccess() {
                        listener.initFailure();
                    }

                    @Override
                    public void initFailure() {
                    }
                }, change, exit);
            }
        });
        launch();

        U9SDK.getInstance().getUser().initSDK();
        U9SDK.getInstance().getUser().login();
        // The login asked during the failing init still completes, and a later login() makes the
        // second one.
        waitFor(() -> logins.size() == 1);
        login();

        assertEquals(2, logins.size());
    }

    @Test
    public void loginWithoutNetworkReportsCode3AndSendsNothing() throws Exception {
        Activity activity = launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the plugin must answer the game at once with code 3, show no
        // dialog and leave the session empty.
        shadowOf(cm).setActiveNetworkInfo(null);

        U9SDK.getInstance().getUser().login();
        idle();

        assertEquals(List.of("3:the network now is unavailable"), results);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(GalvolinController.getInstance().getUserSession().getUser());
    }

    /** A failing SDK login, a refused TP login and an unreachable server reach only the log. */
    @Test
    public void failedLoginsAreLoggedAndNothingReachesTheGame() throws Exception {
        // An FY login error with code 7 must appear only as "onTPLoginFailed = 7" in the log.
        setStatic(FYGameSDK.class, "sdk", new FYGameSDK() {
            @Override
            public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
                LoginErrorMsg error = new LoginErrorMsg();
                error.code = 7;
                listener.loginError(error);
            }
        });
        launch();
        U9SDK.getInstance().getUser().login();
        waitFor(() -> logged("onTPLoginFailed = 7"));

        setStatic(FYGameSDK.class, "sdk", new FYGameSDK() {
            @Override
            public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
                // An FY success whose sign is empty must end in onLoginFailed.
                LogincallBack noSign = new LogincallBack();
                noSign.userId = "fy1";
                noSign.sign = "";
                listener.loginSuccess(noSign);
            }
        });
        launch();
        U9SDK.getInstance().getUser().login();
        waitFor(() -> logged("onLoginFailed"));

        // With the override cleared and the server stopped, the login must fail in the exchange,
        // giving the second onLoginFailed.
        setStatic(FYGameSDK.class, "sdk", null);
        launch();
        server.stop();
        U9SDK.getInstance().getUser().login();
        waitFor(() -> loggedCount("onLoginFailed") == 2);

        // The dialog shown during these logins must be closed again, and the game must have
        // received nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(logins.isEmpty());
        assertTrue(results.isEmpty());
        assertNull(GalvolinController.getInstance().getUserSession().getUser());
    }

    @Test
    public void logoutEndsTheSessionAndTellsTheGame() throws Exception {
        launch();
        // Logout with nobody logged in tells the game nothing.
        U9SDK.getInstance().getUser().logout();
        idle();
        assertTrue(results.isEmpty());

        login();
        U9SDK.getInstance().getUser().logout();
        idle();

        // After a login, logout reports code 10 with "change" to the game and clears the session.
        assertEquals(List.of("10:change"), results);
        assertNull(GalvolinController.getInstance().getUserSession().getUser());
    }

    @Test
    public void resumeShowsTheFloatButtonAndPauseRemovesIt() throws Exception {
        ActivityController<Activity> controller = launch();
        Activity activity = controller.get();
        assertNotNull(floatButton(activity));

        controller.pause();
        assertNull(floatButton(activity));

        // Restart, a new intent, a landscape configuration change and an activity result must all
        // keep the same activity; assertSame shows that none of them recreated it, and the float
        // button stays.
        controller.stop().restart().start().resume();
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent());

        assertSame(activity, controller.get());
        assertNotNull(floatButton(activity));
    }

    @Test
    public void tappingTheFloatButtonOrExtFunc2001ReportsAnAccountChange() throws Exception {
        Activity activity = launch().get();

        // A tap on the float button and extFunc 2001 each report the same account change, code 10.
        floatButton(activity).performClick();
        assertEquals(List.of("10:change"), results);

        U9SDK.getInstance().getUser().extFunc(2001, "");
        assertEquals(List.of("10:change", "10:change"), results);
    }

    @Test
    public void extFunc1001ExitsThroughTheSdkAndFinishesTheActivity() throws Exception {
        Activity activity = launch().get();

        // Exit runs later: the activity only finishes once queued main-thread work has run.
        U9SDK.getInstance().getUser().extFunc(1001, "");
        assertFalse(activity.isFinishing());
        idle();

        assertTrue(activity.isFinishing());
    }
}
