/*
 * Builds AuthBySocialStatusConverter instances for dependency injection with no inputs; the holder
 * class keeps a single factory reached via create(), while get() constructs a new converter per
 * call.
 */
package ru.melvilor.dmbonus.model.converter.social;

import javax.inject.Provider;

public final class AuthBySocialStatusConverter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final AuthBySocialStatusConverter_Factory INSTANCE = new AuthBySocialStatusConverter_Factory();

        private InstanceHolder() {}
    }

    public static AuthBySocialStatusConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AuthBySocialStatusConverter newInstance() {
        return new AuthBySocialStatusConverter();
    }

    @Override
    public AuthBySocialStatusConverter get() {
        return newInstance();
    }
}
