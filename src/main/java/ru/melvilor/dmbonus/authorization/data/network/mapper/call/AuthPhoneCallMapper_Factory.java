/*
 * Dagger factory for AuthPhoneCallMapper. create returns one shared factory held by
 * InstanceHolder, while get and newInstance build a new mapper on every call because it takes no
 * dependencies.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.call;

import dagger.internal.Factory;

public final class AuthPhoneCallMapper_Factory implements Factory<AuthPhoneCallMapper> {
    public static AuthPhoneCallMapper_Factory create() {
        return AuthPhoneCallMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static AuthPhoneCallMapper newInstance() {
        return new AuthPhoneCallMapper();
    }

    @Override
    public AuthPhoneCallMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final AuthPhoneCallMapper_Factory INSTANCE = new AuthPhoneCallMapper_Factory();

        private InstanceHolder() {
        }
    }
}
