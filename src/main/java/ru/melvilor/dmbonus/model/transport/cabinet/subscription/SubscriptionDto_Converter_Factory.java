/*
 * Provides SubscriptionDto.Converter instances; the factory is created once, lazily, inside
 * InstanceHolder and reached via create(), and every get() builds a separate converter through
 * newInstance().
 */
package ru.melvilor.dmbonus.model.transport.cabinet.subscription;

import javax.inject.Provider;

public final class SubscriptionDto_Converter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final SubscriptionDto_Converter_Factory INSTANCE = new SubscriptionDto_Converter_Factory();

        private InstanceHolder() {}
    }

    public static SubscriptionDto_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SubscriptionDto.Converter newInstance() {
        return new SubscriptionDto.Converter();
    }

    @Override
    public SubscriptionDto.Converter get() {
        return newInstance();
    }
}
