/*
 * Prepares a game_user_info call that carries the user's credentials plus every field the game set
 * in its GameUserInfo. The answer is only logged, so the game learns nothing of success or
 * failure.
 */
package com.galvolin.network;

import android.util.Log;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.manager.UserManager;

/**
 * Sends the game's role of the logged-in user to the server, without a progress dialog.
 */
public class GameUserInfoRequest extends GalvolinRequest {

    public GameUserInfoRequest(UserManager.GameUserInfo info) {
        super();
        this.setRequestAddress(NetworkUtil.getServerUrl() + "/mobile/usercenter/game_user_info");
        User user = GalvolinController.getInstance().getUserSession().getUser();
        this.addParam("user_id", user == null ? null : user.getUserId());
        this.addParam("login_token", user == null ? null : user.getToken());
        // Every field the game set is added under its server name; fields it never set are not
        // sent.
        this.paramMap.putAll(info.getParams());
        this.showProgressDialog = false;
        this.setResponse(new Response() {
            @Override
            public void onResponse(Result result) {
                // The log line carries the code, for example -101 for a refused send, which the
                // role tests wait for.
                Log.d("Galvolin", "game user info: " + result.getCode() + " " + result.getMessage());
            }
        });
    }
}
