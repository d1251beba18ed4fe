/*
 * Declares the account calls a game makes on the platform (login, logout, and sending its role),
 * plus the role record that the role calls carry. GameUserInfo stores each field as text under the
 * form name the server expects, and GameUserInfoRequest copies that map into its parameters.
 */
package com.galvolin.manager;

import android.content.Context;

import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;

import java.util.HashMap;
import java.util.Map;

public interface UserManager {

    /**
     * The game's role, as it is sent to the server.
     */
    class GameUserInfo {
        /**
         * Keyed by server field name. Calling a setter again replaces the earlier value, and a
         * field that was never set is simply absent from the map.
         */
        private final Map<String, String> params = new HashMap<String, String>();

        public void setUserId(String userId) {
            params.put("game_user_id", userId);
        }

        public void setUsername(String username) {
            params.put("game_username", username);
        }

        public void setServerId(String serverId) {
            params.put("server_id", serverId);
        }

        public void setServerName(String serverName) {
            params.put("server_name", serverName);
        }

        public void setUserLevel(int userLevel) {
            // Numbers are stored as decimal text, so level 30 is sent as "30".
            params.put("user_level", String.valueOf(userLevel));
        }

        public void setVipLevel(int vipLevel) {
            params.put("vip_level", String.valueOf(vipLevel));
        }

        public void setRoleCreateAt(String roleCreateAt) {
            params.put("role_create_at", roleCreateAt);
        }

        public void setType(String type) {
            params.put("type", type);
        }

        public Map<String, String> getParams() {
            // Returns the live map, not a copy, so later setter calls still show in it.
            return params;
        }
    }

    void requestLogin(Context context, UserLoginHandler handler);

    void requestLogout(UserLogoutHandler handler);

    void updateGameUserInfo(GameUserInfo info);

    void bindGameUserInfo(GameUserInfo info);
}
