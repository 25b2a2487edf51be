/*
 * Provides DeliveryFiltersDtoConverter instances; the factory itself is a lazily created singleton
 * reached through create(), but get() returns a new, unshared converter every time it is called.
 */
package ru.melvilor.dmbonus.model.converter.filters;

import javax.inject.Provider;

public final class DeliveryFiltersDtoConverter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final DeliveryFiltersDtoConverter_Factory INSTANCE = new DeliveryFiltersDtoConverter_Factory();

        private InstanceHolder() {}
    }

    public static DeliveryFiltersDtoConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeliveryFiltersDtoConverter newInstance() {
        return new DeliveryFiltersDtoConverter();
    }

    @Override
    public DeliveryFiltersDtoConverter get() {
        // Delegating here makes get() and the static newInstance() produce the same kind of
        // object.
        return newInstance();
    }
}
