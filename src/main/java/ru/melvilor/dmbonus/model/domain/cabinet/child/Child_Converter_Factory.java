/*
 * Provides Child.Converter objects; create() returns one shared factory, and get() builds a new
 * converter per call without holding any state.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.child;

import javax.inject.Provider;

public final class Child_Converter_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * JVM class loading runs this only when create() first reads INSTANCE.
         */
        private static final Child_Converter_Factory INSTANCE = new Child_Converter_Factory();

        private InstanceHolder() {}
    }

    public static Child_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Child.Converter newInstance() {
        return new Child.Converter();
    }

    @Override
    public Child.Converter get() {
        return newInstance();
    }
}
