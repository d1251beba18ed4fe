/*
 * Tests that a session kept from one login is reused on the next launch. startAgain installs an
 * FYGameSDK subclass that counts calls to login before relaunching, so a count of 0 shows the kept
 * token was used instead of the FY login. The three cases are a token the server accepts, a token
 * rejected by a fresh server, and a logout that forgets the session.
 */
package com.u9.sdk.plugin.tianci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.usercenter.UserCenterServer;
import com.game.sdk.FYGameSDK;
import com.game.sdk.domain.OnLoginListener;
import com.u9.sdk.impl.U9SDK;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TianCiTokenLoginTest extends TianCiTestBase {

    /**
     * This counts only logins after startAgain; the first launch uses an FYGameSDK without the
     * counter.
     */
    private int fyLogins;

    /** The app starts again: a new launch, with the FY SDK counting its logins. */
    private void startAgain() throws Exception {
        setStatic(FYGameSDK.class, "sdk", new FYGameSDK() {
            @Override
            public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
                fyLogins++;
                super.login(activity, autoLogin, listener);
            }
        });
        launch();
    }

    /** The plain dialogs the user manager showed for a kept session. */
    private static List<Dialog> keptSessionDialogs() {
        // Exact class match leaves out AlertDialog subclasses. ShadowDialog lists dialogs shown
        // during the test even after they were dismissed.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == AlertDialog.class)
                .collect(Collectors.toList());
    }

    @Test
    public void keptSessionLogsInAgainByToken() throws Exception {
        launch();
        String sid = login();
        String nickname = GalvolinController.getInstance().getUserSession().getUser().getNickname();

        startAgain();
        String again = login();

        // The server's token_login answers with the same token it was given, so an accepted kept
        // token yields the same sid.
        assertEquals(sid, again);
        assertEquals(0, fyLogins);
        // The first plain dialog is the kept-session prompt, and it is gone once the login ends.
        AlertDialog dialog = (AlertDialog) keptSessionDialogs().get(0);
        assertEquals(nickname + " 正在登录...", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rejectedTokenFallsBackToTheFullLogin() throws Exception {
        launch();
        String sid = login();
        // A new server knows no tokens, so token_login answers TOKEN_INVALID and the app must fall
        // back to the FY login.
        server.stop();
        server = new UserCenterServer(SERVER_PORT);
        server.start();

        startAgain();
        String again = login();

        assertEquals(1, fyLogins);
        assertNotEquals(sid, again);
        // On the fresh server the fallback login creates that server's first user, so the user id
        // is 10001.
        assertEquals(again, "&channel_id=6071&user_id=10001&login_token="
                + GalvolinController.getInstance().getUserSession().getUser().getToken());
        assertFalse(keptSessionDialogs().get(0).isShowing());
    }

    @Test
    public void logoutForgetsTheKeptSession() throws Exception {
        launch();
        login();
        U9SDK.getInstance().getUser().logout();

        startAgain();
        login();

        assertEquals(1, fyLogins);
        // An empty list shows that no kept-session prompt appeared, since logout dropped the kept
        // session.
        assertTrue(keptSessionDialogs().isEmpty());
    }
}
