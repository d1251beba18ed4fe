/*
 * Prepares a token_login call from a user id and the token the server gave that user. The answer
 * is mapped to onLoginSuccess with the same five fields as a third-party login, or to
 * onLoginFailed with both code and message. Keeping the code lets a subclass tell a server refusal
 * from NETWORK_ERROR.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

import org.json.JSONObject;

/**
 * Logs a user in again with a login token the server issued to that user.
 */
public abstract class TokenLoginRequest extends GalvolinRequest {

    public TokenLoginRequest(String user_id, String login_token) {
        super();
        this.setRequestAddress(NetworkUtil.getServerUrl() + "/mobile/usercenter/token_login");
        this.addParam("user_id", user_id);
        this.addParam("login_token", login_token);
        // Uses the same loading text as the third-party login.
        this.loadingString = GalvolinString.network_loading_login;
        this.setResponse(new Response() {
            @Override
            public void onResponse(Result result) {
                if (result.getCode() != 0) {
                    onLoginFailed(result.getCode(), result.getMessage());
                    return;
                }
                JSONObject data = result.getData();
                // Keys the answer lacks arrive as empty strings, not null.
                onLoginSuccess(data.optString("user_id"), data.optString("login_token"), data.optString("nickname"),
                        data.optString("tp_name"), data.optString("tp_user_id"));
            }
        });
    }

    protected abstract void onLoginSuccess(String user_id, String login_token, String nickname, String tp_name,
            String tp_user_id);

    protected abstract void onLoginFailed(int error_code, String error_message);
}
