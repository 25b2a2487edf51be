/*
 * Dagger factory for the converter, with one shared factory instance held lazily and a new
 * converter built on every get() or newInstance() call.
 */
package ru.melvilor.dmbonus.domain.address;

import dagger.internal.Factory;

public final class CourierAddressPayloadConverter_Factory implements Factory<CourierAddressPayloadConverter> {

    public static final class InstanceHolder {

        /**
         * The JVM initializes this holder once, on the first call to create().
         */
        static final CourierAddressPayloadConverter_Factory INSTANCE = new CourierAddressPayloadConverter_Factory();

        private InstanceHolder() {
        }
    }

    public static CourierAddressPayloadConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CourierAddressPayloadConverter newInstance() {
        return new CourierAddressPayloadConverter();
    }


    @Override
    public CourierAddressPayloadConverter get() {
        return newInstance();
    }
}
