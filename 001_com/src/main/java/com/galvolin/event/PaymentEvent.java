/*
 * Payment outcome with the order and product ids, both null from notifyPayFailed. PaymentHandler
 * gives each code its own callback, and FAILED or any unlisted value goes to onPaymentFailed.
 */
package com.galvolin.event;

public class PaymentEvent {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int PROCESSING = 2;
    public static final int USER_CANCEL = 3;
    public static final int TOKEN_UNAVAILABLE = 4;
    public static final int SERVER_ERROR = 5;

    private final int code;
    private final String orderId;
    private final String productId;

    public PaymentEvent(int code, String orderId, String productId) {
        this.code = code;
        this.orderId = orderId;
        this.productId = productId;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
