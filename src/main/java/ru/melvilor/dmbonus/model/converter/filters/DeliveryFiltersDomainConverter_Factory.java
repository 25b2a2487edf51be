/*
 * Supplies DeliveryFiltersDomainConverter objects for injection: the static create() returns one
 * shared factory instance, and each get() calls newInstance(), which builds a fresh converter with
 * no arguments.
 */
package ru.melvilor.dmbonus.model.converter.filters;

import javax.inject.Provider;

public final class DeliveryFiltersDomainConverter_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Built lazily, by the first create() call that loads InstanceHolder.
         */
        private static final DeliveryFiltersDomainConverter_Factory INSTANCE = new DeliveryFiltersDomainConverter_Factory();

        private InstanceHolder() {}
    }

    public static DeliveryFiltersDomainConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeliveryFiltersDomainConverter newInstance() {
        return new DeliveryFiltersDomainConverter();
    }

    @Override
    public DeliveryFiltersDomainConverter get() {
        return newInstance();
    }
}
