/*
 * Gives the game its login, logout and role-info calls and leaves the channel's steps to the
 * subclass. requestLogin first tries the session saved on the device with a token login, and calls
 * requestAutoLogin when none is saved; outcomes are reported as events to the handler each request
 * registers.
 */
package com.galvolin.engine.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.UserManager;
import com.galvolin.network.GameUserInfoRequest;
import com.galvolin.utils.GalvolinString;

/**
 * Login, logout and role info for a proxy, which does the channel's part in the abstract methods.
 */
public abstract class AbstractUserManager implements UserManager {

    /**
     * The context of the latest requestLogin, read back by getActivityContext with an Activity
     * cast.
     */
    private Context activityContext;

    protected abstract void requestAutoLogin();

    protected abstract void doLogin();

    protected abstract void doLogout();

    protected abstract void doGetInfo();

    protected abstract void doSwitchUser();

    /**
     * A session kept on the device logs its user in again by token; the channel's login runs
     * when there is none, or when the server rejects the token.
     */
    @Override
    public void requestLogin(Context context, UserLoginHandler handler) {
        activityContext = context;
        GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
        User kept = GalvolinController.getInstance().getUserSession().getKeptUser();
        if (kept == null) {
            requestAutoLogin();
            return;
        }
        // Shows the kept nickname with the loading text; the dialog cannot be cancelled and is
        // handed to the token task.
        Dialog dialog = new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(kept.getNickname() + " " + GalvolinString.network_loading_login).show();
        TokenLoginTask task = new TokenLoginTask(new UserManagerHolder(this), kept.getUserId(), kept.getToken(), dialog);
        task.enableProgressDialog(false);
        task.connect();
    }

    @Override
    public void requestLogout(UserLogoutHandler handler) {
        GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
        doLogout();
    }

    @Override
    public void updateGameUserInfo(GameUserInfo info) {
        // Each call sends a new GameUserInfoRequest with the given info; bindGameUserInfo sends
        // the same request.
        new GameUserInfoRequest(info).connect();
    }

    @Override
    public void bindGameUserInfo(GameUserInfo info) {
        new GameUserInfoRequest(info).connect();
    }

    protected void notifyLoginFailed() {
        // FAILED with no user and an empty message; UserLoginHandler turns it into onLoginFailed.
        GalvolinController.getInstance().getEventManager()
                .dispatchEvent(new UserLoginEvent(UserLoginEvent.FAILED, null, ""));
    }

    protected Activity getActivityContext() {
        return (Activity) activityContext;
    }
}
