/*
 * Checks the payment path. A pay through U9SDK first creates an order on the test server, then
 * asks the FY SDK to pay that order, and only a success reaches the game. fyAnswers swaps in an FY
 * SDK that records each call and either reports payment or falls through to the normal pay; pay
 * sends a fixed PayParams.
 */
package com.u9.sdk.plugin.tianci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.usercenter.UserCenterServer;
import com.game.sdk.FYGameSDK;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.u9.sdk.PayParams;
import com.u9.sdk.impl.U9SDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class TianCiPayTest extends TianCiTestBase {

    /** What the FY SDK was asked to pay: role id, amount, server id, name, description, order id. */
    private final List<List<String>> fyPays = new ArrayList<>();

    private void fyAnswers(final boolean paid) throws Exception {
        setStatic(FYGameSDK.class, "sdk", new FYGameSDK() {
            @Override
            public void pay(Activity activity, String roleId, String amount, String serverId, String productName,
                    String description, String orderId, OnPaymentListener listener) {
                fyPays.add(List.of(roleId, amount, serverId, productName, description, orderId));
                if (paid) {
                    // Reports success at once, with an empty callback info.
                    listener.paymentSuccess(new PaymentCallbackInfo());
                } else {
                    // The unpaid case defers to the SDK's own pay, which these tests expect to end
                    // as onPaymentFailed.
                    super.pay(activity, roleId, amount, serverId, productName, description, orderId, listener);
                }
            }
        });
    }

    private static void pay() {
        PayParams pp = new PayParams();
        pp.setAmount(6.5f);
        pp.setProductName("Gold");
        pp.setProductDesc("a bag of gold");
        pp.setOrderId("A1");
        pp.setServerId("S2");
        pp.setRoleId("R3");
        pp.setRoleName("Hero");
        // waresid 12 becomes the order's product_id.
        pp.setWaresid(12);
        U9SDK.getInstance().getPay().pay(pp);
    }

    @Test
    public void payCreatesTheServersOrderThenTheSdkAnswersUnpaid() throws Exception {
        fyAnswers(false);
        launch();
        login();

        pay();
        waitFor(() -> logged("onPaymentFailed"));

        assertTrue(results.isEmpty());
        User user = GalvolinController.getInstance().getUserSession().getUser();
        // The first order a fresh server stores has the id "1".
        JSONObject order = server.getOrder("1");
        assertEquals(user.getUserId(), order.getString("user_id"));
        assertEquals(user.getToken(), order.getString("login_token"));
        assertEquals("lq6071", order.getString("tp_name"));
        assertEquals("12", order.getString("product_id"));
        assertEquals("Gold", order.getString("product_name"));
        assertEquals("a bag of gold", order.getString("product_description"));
        // The float 6.5 arrives as "6.5". Currency "cny" and count "1" are filled in by the
        // plugin, since PayParams sets neither.
        assertEquals("6.5", order.getString("amount"));
        assertEquals("cny", order.getString("currency"));
        assertEquals("1", order.getString("count"));
        assertEquals("R3", order.getString("game_user_id"));
        assertEquals("Hero", order.getString("game_username"));
        assertEquals("S2", order.getString("server_id"));
        // The game's own order id, the server id and the channel are packed into game_extra.
        assertEquals("orderId=A1_serverId=S2_channel=tianci", order.getString("game_extra"));
        // The FY SDK gets the role id, amount, server id and product texts, but with the server's
        // order id "1" rather than the game's "A1".
        assertEquals(List.of(List.of("R3", "6.5", "S2", "Gold", "a bag of gold", "1")), fyPays);
    }

    @Test
    public void paidPaymentReachesTheGameWithTheWholeAmount() throws Exception {
        fyAnswers(true);
        launch();
        login();

        pay();
        waitFor(() -> !results.isEmpty());

        // The game hears code 402 with the amount written as "6.0" for the 6.5 paid, followed by
        // the success text.
        assertEquals(List.of("402:6.0,支付成功！"), results);
    }

    /** Nobody logged in, or a token the server did not issue: no order, and the SDK is not asked. */
    @Test
    public void orderTheServerRefusesEndsInPaymentFailed() throws Exception {
        fyAnswers(true);
        // Without a login the order is refused and the SDK is never asked.
        launch();
        pay();
        waitFor(() -> logged("onPaymentFailed"));

        login();
        // A new server instance does not hold the token the old one issued, so the second order is
        // refused too.
        server.stop();
        server = new UserCenterServer(SERVER_PORT);
        server.start();
        pay();
        waitFor(() -> loggedCount("onPaymentFailed") == 2);

        assertTrue(fyPays.isEmpty());
        assertTrue(results.isEmpty());
    }

    @Test
    public void aPaysHandlerHearsOnlyThatPay() throws Exception {
        // Uses the normal FY SDK, whose pay ends as onPaymentFailed here.
        launch();
        login();

        pay();
        waitFor(() -> loggedCount("onPaymentFailed") == 1);
        pay();
        // Waits for at least two failures and then requires exactly two, so a first pay's handler
        // that also heard the second pay would show up as a third.
        waitFor(() -> loggedCount("onPaymentFailed") >= 2);

        assertEquals(2, loggedCount("onPaymentFailed"));
    }
}
