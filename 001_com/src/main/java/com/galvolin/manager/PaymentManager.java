/*
 * Declares the one payment call a platform offers, with the purchase described by a mutable
 * PaymentRequest; AbstractPaymentManager implements it by registering the handler and passing the
 * request to its subclass's doPay.
 */
package com.galvolin.manager;

import android.content.Context;

import com.galvolin.event.handler.PaymentHandler;

public interface PaymentManager {

    /**
     * A plain holder with a getter and setter per field and no checks: fields never set stay null,
     * and amount and count stay 0, so whatever doPay reads may be missing.
     */
    class PaymentRequest {
        private String productId;
        private String productName;
        private String productDescription;
        /**
         * A float, so an amount is held in binary floating point: 0.1 is stored as the nearest
         * float, not exactly.
         */
        private float amount;
        private String currency;
        private String gameUserId;
        private String gameUsername;
        private String gameExtra;
        private String serverId;
        private int count;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getGameUserId() {
            return gameUserId;
        }

        public void setGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
        }

        public String getGameUsername() {
            return gameUsername;
        }

        public void setGameUsername(String gameUsername) {
            this.gameUsername = gameUsername;
        }

        public String getGameExtra() {
            return gameExtra;
        }

        public void setGameExtra(String gameExtra) {
            this.gameExtra = gameExtra;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Outcomes come back only through the handler as a PaymentEvent; in AbstractPaymentManager the
     * context is kept for the subclass and must be an Activity if getActivityContext is read.
     */
    void requestPay(Context context, PaymentRequest request, PaymentHandler handler);
}
