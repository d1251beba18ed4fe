/*
 * Base for Robolectric tests of the TianCi channel, driven through U9SDK. Before each test it
 * nulls the static singletons of TianCiSDK and FYGameSDK so that the next launch builds them
 * again. It also starts a fresh UserCenterServer and replaces the U9SDK listener so that
 * everything the game hears lands in two lists. U9SDK's own singleton is kept; only its listener
 * is swapped. A test calls launch() first, then login(), which waits on the main looper until the
 * login list grows. The server is stopped after each test.
 */
package com.u9.sdk.plugin.tianci;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvolin.usercenter.UserCenterServer;
import com.game.sdk.FYGameSDK;
import com.u9.sdk.LoginResult;
import com.u9.sdk.impl.U9SDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The TianCi app from its launcher, driven as the game drives it through U9SDK, with the server
 * stand-in on the port the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TianCiTestBase {
    /**
     * TianCiTokenLoginTest stops the server and binds a new one to this same port, so the port
     * must be free again once stop() returns.
     */
    static final int SERVER_PORT = 18086;

    /**
     * Each onResult call is kept as "code:msg" in arrival order, for example "3:the network now is
     * unavailable".
     */
    protected final List<String> results = new ArrayList<>();
    protected final List<LoginResult> logins = new ArrayList<>();
    protected UserCenterServer server;

    @Before
    public void freshProcess() throws Exception {
        // Field names are looked up on the exact class, so renaming either static field breaks
        // every test here with NoSuchFieldException.
        setStatic(TianCiSDK.class, "_instance", null);
        setStatic(FYGameSDK.class, "sdk", null);
        // A new server starts each test with no users or tokens, and its user ids start again at
        // 10001. The server must be stopped in stopServer, or the next test's bind on the same
        // port fails.
        server = new UserCenterServer(SERVER_PORT);
        server.start();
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

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Setting with a null target works only for static fields. getDeclaredField sees only fields
     * declared on that class itself, not inherited ones.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The declaring class is passed in rather than taken from target, so this can also read a
     * field declared on a superclass of the target's runtime class.
     */
    static Object getField(Object target, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Starts the activity the manifest names as the launcher and lets its init end. */
    @SuppressWarnings("unchecked")
    protected ActivityController<Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent's component names the activity class, so the test starts whatever
        // the manifest declares rather than a fixed class.
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible. The idle that follows runs
        // what the init posted to the main looper.
        ActivityController<Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as answers come back from the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The five-second limit is wall-clock time. Each pass runs the queued main-looper tasks,
        // then sleeps 10 ms so the server's thread can answer; a condition that already holds
        // returns at once.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(10);
        }
    }

    protected static boolean logged(String message) {
        // Only exact whole messages match, as U9SDK logs them under this tag, e.g. "onLoginResult:
        // sid=..., channel=..., gameId=...".
        return ShadowLog.getLogsForTag("U9SDK").stream().anyMatch(item -> item.msg.equals(message));
    }

    protected static long loggedCount(String message) {
        return ShadowLog.getLogsForTag("U9SDK").stream().filter(item -> item.msg.equals(message)).count();
    }

    /** Logs in through the game's login() and returns the sid that reached the game. */
    protected String login() throws InterruptedException {
        // Counting first means the sid returned belongs to the login started here, even when
        // earlier logins are already in the list.
        int before = logins.size();
        U9SDK.getInstance().getUser().login();
        waitFor(() -> logins.size() > before);
        return logins.get(logins.size() - 1).getSid();
    }

    /** The FY float button on the activity, or null. */
    protected static View floatButton(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the given string, ignoring case;
        // the first match found wins.
        activity.getWindow().getDecorView().findViewsWithText(found, "注销", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
