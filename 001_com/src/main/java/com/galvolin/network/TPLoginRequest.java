/*
 * Prepares a tp_login call from a third-party name, a token and any extra fields, and shows the
 * login loading text while it runs. The answer is mapped to onLoginSuccess, with the account's ids
 * and token, or to onLoginFailed. Subclasses decide what a login means for the session.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

import java.util.Map;

import org.json.JSONObject;

/**
 * Logs in with a third-party account's token; the server makes or finds that account's user.
 */
public abstract class TPLoginRequest extends GalvolinRequest {

    public TPLoginRequest(String tp_name, String tp_token, Map<String, String> extra) {
        super();
        this.setRequestAddress(NetworkUtil.getServerUrl() + "/mobile/usercenter/tp_login");
        this.addParam("tp_name", tp_name);
        this.addParam("tp_token", tp_token);
        // The extra fields join the same form. extra must not be null, because putAll throws on
        // null.
        this.paramMap.putAll(extra);
        this.loadingString = GalvolinString.network_loading_login;
        this.setResponse(new Response() {
            @Override
            public void onResponse(Result result) {
                // Only the message reaches onLoginFailed; the code is dropped, unlike in
                // TokenLoginRequest.
                if (result.getCode() != 0) {
                    onLoginFailed(result.getMessage());
                    return;
                }
                JSONObject data = result.getData();
                // Keys missing from the answer arrive as empty strings, not null, because
                // optString defaults to "".
                onLoginSuccess(data.optString("user_id"), data.optString("login_token"), data.optString("nickname"),
                        data.optString("tp_name"), data.optString("tp_user_id"));
            }
        });
    }

    protected abstract void onLoginSuccess(String user_id, String login_token, String nickname, String tp_name,
            String tp_user_id);

    protected abstract void onLoginFailed(String error_message);
}
