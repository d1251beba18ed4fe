/*
 * Checks extFunc 11, which takes the game's role as JSON and sends it to the server for the
 * logged-in user. roleInfo builds that JSON for a type code. sendAndReadBack sends it and returns
 * what the server then stores for the user.
 */
package com.u9.sdk.plugin.tianci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.u9.sdk.impl.U9SDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TianCiRoleInfoTest extends TianCiTestBase {

    /**
     * Game keys map to server fields: roleId to game_user_id, roleName to game_username, roleLevel
     * 30 to user_level "30", roleVip 4 to vip_level "4", and serverTime to role_create_at.
     */
    private static String roleInfo(int type) throws Exception {
        return new JSONObject().put("type", type).put("roleId", "R3").put("roleName", "Hero").put("serverId", "S2")
                .put("serverName", "Dawn").put("roleLevel", 30).put("roleVip", 4).put("serverTime", "1700000000")
                .toString();
    }

    private JSONObject sendAndReadBack(String info) throws Exception {
        final String userId = GalvolinController.getInstance().getUserSession().getUser().getUserId();
        final JSONObject before = server.getRole(userId);
        U9SDK.getInstance().getUser().extFunc(11, info);
        // Compares by reference, so it waits until the server stores a new object, even one with
        // equal content.
        waitFor(() -> server.getRole(userId) != before);
        return server.getRole(userId);
    }

    @Test
    public void roleInfoReachesTheServerForTheLoggedInUser() throws Exception {
        launch();
        login();
        User user = GalvolinController.getInstance().getUserSession().getUser();

        JSONObject role = sendAndReadBack(roleInfo(3001));

        assertEquals(user.getUserId(), role.getString("user_id"));
        assertEquals(user.getToken(), role.getString("login_token"));
        // Type 3001 is recorded as EnterServer.
        assertEquals("EnterServer", role.getString("type"));
        assertEquals("R3", role.getString("game_user_id"));
        assertEquals("Hero", role.getString("game_username"));
        assertEquals("S2", role.getString("server_id"));
        assertEquals("Dawn", role.getString("server_name"));
        assertEquals("30", role.getString("user_level"));
        assertEquals("4", role.getString("vip_level"));
        assertEquals("1700000000", role.getString("role_create_at"));
    }

    @Test
    public void type3002BindsTheRoleAndAnyOtherTypeUpdatesIt() throws Exception {
        launch();
        login();

        // Type 3002 is stored as CreateRole; 5, a code outside the two tested, is stored as
        // EnterServer.
        assertEquals("CreateRole", sendAndReadBack(roleInfo(3002)).getString("type"));
        assertEquals("EnterServer", sendAndReadBack(roleInfo(5)).getString("type"));
    }

    /** JSON that lacks a key is not sent; role info of nobody logged in is refused. */
    @Test
    public void incompleteOrLoggedOutRoleInfoIsNotRecorded() throws Exception {
        launch();
        login();
        String userId = GalvolinController.getInstance().getUserSession().getUser().getUserId();

        JSONObject noVip = new JSONObject(roleInfo(3001));
        // Without roleVip the JSON is incomplete and must not be sent at all.
        noVip.remove("roleVip");
        U9SDK.getInstance().getUser().extFunc(11, noVip.toString());
        U9SDK.getInstance().getUser().logout();
        U9SDK.getInstance().getUser().extFunc(11, roleInfo(3001));
        // The send made after logout still reaches the server and is refused with -101, which
        // shows up in the log.
        waitFor(() -> ShadowLog.getLogsForTag("Galvolin").stream().anyMatch(item -> item.msg.contains("-101")));

        // That refusal is the only Galvolin log line, so the incomplete info produced no request,
        // and the server stored no role for the user.
        assertEquals(1, ShadowLog.getLogsForTag("Galvolin").size());
        assertNull(server.getRole(userId));
    }
}
