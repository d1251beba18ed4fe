/*
 * Keeps the game's payment entry point and leaves the channel's payment to doPay; the subclass
 * reports the result with notifyPaySuccess or notifyPayFailed, which dispatch a PaymentEvent to
 * the handler registered by requestPay.
 */
package com.galvolin.engine.manager;

import android.app.Activity;
import android.content.Context;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.manager.PaymentManager;

/**
 * Payments for a proxy, which pays through its channel in doPay and reports the outcome.
 */
public abstract class AbstractPaymentManager implements PaymentManager {

    /**
     * The context of the latest requestPay, null before the first one.
     */
    private Context activityContext;

    protected abstract void doPay(PaymentRequest request);

    public abstract void notifyActivityPayResult(int error_code, String order_id, String product_id);

    @Override
    public void requestPay(Context context, PaymentRequest request, PaymentHandler handler) {
        activityContext = context;
        // Registered before doPay, so an outcome reported during doPay still reaches the handler.
        GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
        doPay(request);
    }

    protected void notifyPaySuccess(String order_id, String product_id) {
        GalvolinController.getInstance().getEventManager()
                .dispatchEvent(new PaymentEvent(PaymentEvent.SUCCESS, order_id, product_id));
    }

    protected void notifyPayFailed() {
        GalvolinController.getInstance().getEventManager()
                .dispatchEvent(new PaymentEvent(PaymentEvent.FAILED, null, null));
    }

    protected Activity getActivityContext() {
        // Throws ClassCastException if requestPay was given a context that is not an Activity.
        return (Activity) activityContext;
    }
}
