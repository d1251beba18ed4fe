/*
 * Turns one PaymentEvent into the matching callback and then stops listening; only
 * onPaymentSuccess receives the event itself, so only it sees the order and product ids.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;

public abstract class PaymentHandler extends EventHandler {

    @Handle(PaymentEvent.class)
    private void onPayment(PaymentEvent event) {
        // Unregistered before the callback, so one requestPay is answered once even if the
        // subclass reports twice.
        unregister();
        switch (event.getCode()) {
        case PaymentEvent.SUCCESS:
            onPaymentSuccess(event);
            break;
        case PaymentEvent.PROCESSING:
            onPaymentProcessing();
            break;
        case PaymentEvent.USER_CANCEL:
            onUserCancel();
            break;
        case PaymentEvent.TOKEN_UNAVAILABLE:
            onUserTokenUnavailable();
            break;
        case PaymentEvent.SERVER_ERROR:
            onServerError();
            break;
        // FAILED and any code not listed above.
        default:
            onPaymentFailed();
        }
    }

    protected abstract void onServerError();

    protected abstract void onPaymentSuccess(PaymentEvent paymentEvent);

    protected abstract void onPaymentProcessing();

    protected abstract void onPaymentFailed();

    protected abstract void onUserTokenUnavailable();

    protected abstract void onUserCancel();
}
