/*
 * Handles the result of a token login. A failure, whatever its code, hands control to the holder's
 * user manager to start a normal login. A success passes the account fields to the controller.
 * Once the request ends, the given dialog is dismissed if it is still showing.
 */
package com.galvolin.engine.manager;

import android.app.Dialog;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.TokenLoginRequest;

class TokenLoginTask extends TokenLoginRequest {

    private final Dialog dialog;
    final UserManagerHolder manager;

    TokenLoginTask(UserManagerHolder manager, String user_id, String
            login_token, Dialog dialog) {
        super(user_id, login_token);
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    protected void onLoginFailed(int error_code, String error_message) {
        manager.userManager.doLogin();
    }

    @Override
    protected void onLoginSuccess(String user_id, String login_token, String
            nickname, String tp_name, String tp_user_id) {
        GalvolinController.getInstance().notifyTokenLoginSuccess(user_id,
                login_token, nickname, tp_name, tp_user_id);
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
