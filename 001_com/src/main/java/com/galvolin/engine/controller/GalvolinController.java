/*
 * Holds one shared instance, replaced by each init, that owns the run's settings, device id, event
 * manager, HTTP client and user session, and offers UI helpers for the main thread. Platform,
 * managers, dialogs and handlers reach it through getInstance, which returns null before init. A
 * server login ends in notifyTokenLoginSuccess, which starts the session and then dispatches the
 * login event.
 */
package com.galvolin.engine.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.entity.User;
import com.galvolin.event.EventManager;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.network.GalvolinClient;

import java.util.Locale;

/**
 * The platform's state for one start of the app: its settings, events, HTTP client and the user's
 * session.
 */
public class GalvolinController {

    public static class SystemInfo {
        public final String udid;

        SystemInfo(Context context) {
            // ANDROID_ID, read once when the controller is built.
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    private static GalvolinController instance;

    private final GalvolinRunConfig runConfig;
    private final SystemInfo systemInfo;
    /**
     * Field initializers run before the constructor body, so this manager already exists when the
     * session is given it.
     */
    private final EventManager eventManager = new EventManager();
    private final GalvolinClient client = new GalvolinClient();
    private final UserSession userSession;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    private GalvolinController(GalvolinRunConfig runConfig) {
        this.runConfig = runConfig;
        this.systemInfo = new SystemInfo(runConfig.getContext());
        this.userSession = new UserSession(runConfig.getContext(), eventManager);
    }

    public static void init(GalvolinRunConfig runConfig) {
        instance = new GalvolinController(runConfig);
    }

    public static GalvolinController getInstance() {
        return instance;
    }

    public String getAppId() {
        return runConfig.getAppId();
    }

    public String getChannelId() {
        return runConfig.getChannelId();
    }

    public String getServerUrl() {
        return runConfig.getServerUrl();
    }

    public String getAppLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public GalvolinClient getClient() {
        return client;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public void showProgressDialog(String message) {
        // Built once on the settings' context and reused; a repeat call only changes the message
        // of the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(runConfig.getContext());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        // The dialog is kept for reuse; a call before any show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void post2MainThread(Runnable runnable) {
        // Queues the runnable on the main looper, so it runs later on the UI thread whichever
        // thread calls this.
        mainHandler.post(runnable);
    }

    /**
     * Starts the session of the user the server has logged in and tells every login handler.
     */
    public void notifyTokenLoginSuccess(String user_id, String login_token, String nickname,
            String tp_name, String tp_user_id) {
        User user = new User(user_id, login_token, nickname);
        // The session is started before the dispatch, so handlers that read
        // getUserSession().getUser() already see this user, and it is saved for the next start's
        // token login.
        userSession.start(user);
        eventManager.dispatchEvent(new UserLoginEvent(UserLoginEvent.SUCCESS, user, ""));
    }
}
