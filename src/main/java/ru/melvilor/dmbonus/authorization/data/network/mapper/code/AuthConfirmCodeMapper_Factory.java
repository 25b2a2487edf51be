/*
 * Dagger factory for AuthConfirmCodeMapper. create always returns the single InstanceHolder
 * factory, and each get constructs a separate mapper, since it takes no arguments.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.code;

import dagger.internal.Factory;

public final class AuthConfirmCodeMapper_Factory implements Factory<AuthConfirmCodeMapper> {
    public static AuthConfirmCodeMapper_Factory create() {
        return AuthConfirmCodeMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static AuthConfirmCodeMapper newInstance() {
        return new AuthConfirmCodeMapper();
    }

    @Override
    public AuthConfirmCodeMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final AuthConfirmCodeMapper_Factory INSTANCE = new AuthConfirmCodeMapper_Factory();

        private InstanceHolder() {
        }
    }
}
