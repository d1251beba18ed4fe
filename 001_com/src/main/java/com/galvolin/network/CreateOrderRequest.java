/*
 * Builds the form for the server's create_order call from the logged-in user's credentials and a
 * PaymentRequest. It then turns the server's answer into one of two abstract callbacks that
 * subclasses implement. The constructor only prepares the request; it does not send it.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.manager.PaymentManager;

import org.json.JSONObject;

/**
 * Creates the server's order for a payment of the logged-in user.
 */
public abstract class CreateOrderRequest extends GalvolinRequest {

    public CreateOrderRequest(String tp_name, PaymentManager.PaymentRequest request) {
        super();
        this.setRequestAddress(NetworkUtil.getServerUrl() + "/mobile/usercenter/create_order");
        // With nobody logged in, both credentials are passed as null; the request is still built.
        User user = GalvolinController.getInstance().getUserSession().getUser();
        this.addParam("user_id", user == null ? null : user.getUserId());
        this.addParam("login_token", user == null ? null : user.getToken());
        this.addParam("tp_name", tp_name);
        this.addParam("product_id", request.getProductId());
        this.addParam("product_name", request.getProductName());
        this.addParam("product_description", request.getProductDescription());
        // The float amount becomes its decimal text, so 6.5 is sent as "6.5".
        this.addParam("amount", String.valueOf(request.getAmount()));
        this.addParam("currency", request.getCurrency());
        this.addParam("count", String.valueOf(request.getCount()));
        this.addParam("game_user_id", request.getGameUserId());
        this.addParam("game_username", request.getGameUsername());
        this.addParam("server_id", request.getServerId());
        this.addParam("game_extra", request.getGameExtra());
        this.setResponse(new Response() {
            @Override
            public void onResponse(Result result) {
                // Code 0 is the server's success. Any other code, including
                // NetworkUtil.NETWORK_ERROR for a failed exchange, goes to onCreateOrderFailed
                // with the answer's message.
                if (result.getCode() == 0) {
                    // getData is never null. optString gives an empty order id rather than null
                    // when the key is missing, and the whole data object is passed on as well.
                    onCreateOrderSuccess(result.getData().optString("order_id"), result.getData());
                } else {
                    onCreateOrderFailed(result.getCode(), result.getMessage());
                }
            }
        });
    }

    protected abstract void onCreateOrderSuccess(String order_id, JSONObject extraData);

    protected abstract void onCreateOrderFailed(int error_code, String error_message);
}
