/*
 * Supplies UserAddressEntity.Converter instances through the injection Provider interface: the
 * factory is a singleton kept in InstanceHolder, and get() creates a fresh converter each time
 * through newInstance().
 */
package ru.melvilor.dmbonus.model.entity;

import javax.inject.Provider;

public final class UserAddressEntity_Converter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final UserAddressEntity_Converter_Factory INSTANCE = new UserAddressEntity_Converter_Factory();

        private InstanceHolder() {}
    }

    public static UserAddressEntity_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserAddressEntity.Converter newInstance() {
        return new UserAddressEntity.Converter();
    }

    @Override
    public UserAddressEntity.Converter get() {
        return newInstance();
    }
}
