/*
 * Request body of the payment call. The caller fills in the order and request ids, the split
 * between PayByPointAmount and PayByCardAmount, the processing fee, the OTP fields and, for a card
 * or UPI part, a nested CardInfo. Only the order id and the card amount can be read back. The
 * field names are capitalized because Gson takes JSON keys from field names by default. @Expose
 * marks the fields Gson includes when it is set to require the annotation.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Body of the payment call: how much of the order goes on points and how much on the card, the
 * OTP when one was asked for, and the card (or UPI) details.
 */
public class PaymentRequestModel extends Request<PaymentRequestModel> {

    @Expose
    private String OrderId;
    @Expose
    private String RequestId;
    @Expose
    private String OriginUrl;
    /**
     * OTP and OTPReferenceId stay null when no OTP was asked for, and a default Gson then leaves
     * them out of the body.
     */
    @Expose
    private String OTP;
    @Expose
    private String OTPReferenceId;
    /**
     * The amounts are primitives, so an amount that is never set still goes out as 0.0. For
     * example, setting only PayByPointAmount to 600 still sends PayByCardAmount as 0.0.
     */
    @Expose
    private double PayByPointAmount;
    @Expose
    private double PayByCardAmount;
    @Expose
    private String MemberId;
    @Expose
    private String RedemptionType;
    /**
     * Stays null until setCardData runs. CardInfo is a static nested class, so it can be built on
     * its own and attached afterwards.
     */
    @Expose
    private CardInfo CardData;
    @Expose
    private double ProcessingFeeAmount;
    @Expose
    private String PGPaymentType;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setOriginUrl(String OriginUrl) {
        this.OriginUrl = OriginUrl;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setOTPReferenceId(String OTPReferenceId) {
        this.OTPReferenceId = OTPReferenceId;
    }

    public void setPayByPointAmount(double PayByPointAmount) {
        this.PayByPointAmount = PayByPointAmount;
    }

    public double getPayByCardAmount() {
        return PayByCardAmount;
    }

    public void setPayByCardAmount(double PayByCardAmount) {
        this.PayByCardAmount = PayByCardAmount;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public void setRedemptionType(String RedemptionType) {
        this.RedemptionType = RedemptionType;
    }

    public void setCardData(CardInfo CardData) {
        this.CardData = CardData;
    }

    public void setProcessingFeeAmount(double ProcessingFeeAmount) {
        this.ProcessingFeeAmount = ProcessingFeeAmount;
    }

    public void setPGPaymentType(String PGPaymentType) {
        this.PGPaymentType = PGPaymentType;
    }

    /**
     * Card part of the payment. The card number arrives here already encrypted.
     */
    public static class CardInfo {
        @Expose
        private String CardCompany;
        @Expose
        private String CardHolderName;
        @Expose
        private String CardNumber;
        @Expose
        private String CVV;
        @Expose
        private String CardType;
        @Expose
        private String ExpiryMonth;
        @Expose
        private String ExpiryYear;
        /**
         * The setter is spelled setCashPaymentResponseUrl, but it writes CashPaymentReponseUrl,
         * and that field's spelling is the key a default Gson sends.
         */
        @Expose
        private String CashPaymentReponseUrl;
        /**
         * The UPI id sits with the card fields; for a UPI payment it can be set while the card
         * fields stay null.
         */
        @Expose
        private String UpiId;

        public void setCardCompany(String CardCompany) {
            this.CardCompany = CardCompany;
        }

        public void setCardHolderName(String CardHolderName) {
            this.CardHolderName = CardHolderName;
        }

        public void setCardNumber(String CardNumber) {
            this.CardNumber = CardNumber;
        }

        public void setCVV(String CVV) {
            this.CVV = CVV;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        public void setExpiryMonth(String ExpiryMonth) {
            this.ExpiryMonth = ExpiryMonth;
        }

        public void setExpiryYear(String ExpiryYear) {
            this.ExpiryYear = ExpiryYear;
        }

        public void setCashPaymentResponseUrl(String CashPaymentReponseUrl) {
            this.CashPaymentReponseUrl = CashPaymentReponseUrl;
        }

        public void setUpiId(String UpiId) {
            this.UpiId = UpiId;
        }
    }
}
