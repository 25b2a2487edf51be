package ru.melvilor.dmbonus.model.domain.address;

import javax.inject.Provider;

public final class UserAddress_Converter_Factory implements Provider {

    /**
     * The JVM creates INSTANCE once, on first create(), with no locks.
     */
    public static final class InstanceHolder {
        private static final UserAddress_Converter_Factory INSTANCE = new UserAddress_Converter_Factory();

        private InstanceHolder() {}
    }

    public static UserAddress_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserAddress.Converter newInstance() {
        return new UserAddress.Converter();
    }

    /**
     * A new Converter every call; nothing is kept.
     */
    @Override
    public UserAddress.Converter get() {
        return newInstance();
    }
}
