/*
 * Builds an identity-card validation request. It targets the usercenter idcard_validate path on
 * the server URL, sends the user id, login token, card name and card code, and shows the login
 * loading text. The attached IdCardValidateResponse routes the server result to one of the two
 * abstract callbacks.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;

public abstract class IdCardValidateRequest extends GalvolinRequest {

    public IdCardValidateRequest(String idcard_name, String idcard_code,
            String user_id, String login_token) {
        super();
        this.setRequestAddress(NetworkUtil.getServerUrl()
                + "/mobile/usercenter/idcard_validate");
        this.addParam("app_id",
                GalvolinController.getInstance().getAppId());
        this.addParam("channel_id",
                GalvolinController.getInstance().getChannelId());
        this.addParam("user_id", user_id);
        this.addParam("login_token", login_token);
        this.addParam("idcard_name", idcard_name);
        this.addParam("idcard_code", idcard_code);
        this.addParam("udid", GalvolinController.getInstance()
                .getSystemInfo().udid);
        this.loadingString = GalvolinString.network_loading_login;
        this.setResponse(new IdCardValidateResponse(this));
    }

    /**
     * Receives the non-zero server code and the common error message for that code.
     */
    protected abstract void onValidateFailed(int code, String message);

    /**
     * Called only when the server result code is 0.
     */
    protected abstract void onValidateSuccess();

}
