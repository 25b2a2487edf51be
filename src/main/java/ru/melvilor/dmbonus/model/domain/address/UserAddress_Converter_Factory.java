/*
 * Supplies the nested UserAddressModel.Converter type, imported from the domain usersapi address
 * package, through javax.inject.Provider; the factory is a lazy singleton returned by create(),
 * and each get() builds a fresh converter.
 */
package ru.melvilor.dmbonus.model.domain.address;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;

import javax.inject.Provider;

public final class UserAddress_Converter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final UserAddress_Converter_Factory INSTANCE = new UserAddress_Converter_Factory();

        private InstanceHolder() {}
    }

    public static UserAddress_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserAddressModel.Converter newInstance() {
        return new UserAddressModel.Converter();
    }

    @Override
    public UserAddressModel.Converter get() {
        return newInstance();
    }
}
