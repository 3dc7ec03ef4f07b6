package com.gism.sdk;

import com.gism.sdk.event.IGismEvent;

/**
 * Stand-in for the UC (Gism) ad-attribution SDK's event builders: each builds an event that
 * carries its name and the values it was given.
 */
public class GismEventBuilder {

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static class RegisterEventBuilder {
        private boolean registerSuccess;
        private String registerType;

        public RegisterEventBuilder isRegisterSuccess(boolean registerSuccess) {
            this.registerSuccess = registerSuccess;
            return this;
        }

        public RegisterEventBuilder registerType(String registerType) {
            this.registerType = registerType;
            return this;
        }

        public IGismEvent build() {
            return new Event("register success=" + registerSuccess + " type=" + registerType);
        }
    }

    public static class PayEventBuilder {
        private boolean paySuccess;
        private float payAmount;
        private String payChannelName;

        public PayEventBuilder isPaySuccess(boolean paySuccess) {
            this.paySuccess = paySuccess;
            return this;
        }

        public PayEventBuilder payAmount(float payAmount) {
            this.payAmount = payAmount;
            return this;
        }

        public PayEventBuilder payChannelName(String payChannelName) {
            this.payChannelName = payChannelName;
            return this;
        }

        public IGismEvent build() {
            return new Event("pay success=" + paySuccess + " amount=" + payAmount + " channel=" + payChannelName);
        }
    }

    private static class Event implements IGismEvent {
        private final String description;

        Event(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }
}
