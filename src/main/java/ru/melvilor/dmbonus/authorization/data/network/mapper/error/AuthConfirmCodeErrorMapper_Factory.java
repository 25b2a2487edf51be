/*
 * Dagger factory for AuthConfirmCodeErrorMapper. InstanceHolder's nested-class initialization
 * creates the one factory on first use of create. get builds a new dependency-free mapper each
 * time.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.error;

import dagger.internal.Factory;

public final class AuthConfirmCodeErrorMapper_Factory implements Factory<AuthConfirmCodeErrorMapper> {
    public static AuthConfirmCodeErrorMapper_Factory create() {
        return AuthConfirmCodeErrorMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static AuthConfirmCodeErrorMapper newInstance() {
        return new AuthConfirmCodeErrorMapper();
    }

    @Override
    public AuthConfirmCodeErrorMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final AuthConfirmCodeErrorMapper_Factory INSTANCE = new AuthConfirmCodeErrorMapper_Factory();

        private InstanceHolder() {
        }
    }
}
