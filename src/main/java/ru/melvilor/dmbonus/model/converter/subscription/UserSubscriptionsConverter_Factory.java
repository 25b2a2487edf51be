/*
 * Supplies UserSubscriptionsConverter objects: create() returns the shared factory held in
 * InstanceHolder, and get() goes through newInstance(), so two get() calls yield two distinct
 * converters.
 */
package ru.melvilor.dmbonus.model.converter.subscription;

import javax.inject.Provider;

public final class UserSubscriptionsConverter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final UserSubscriptionsConverter_Factory INSTANCE = new UserSubscriptionsConverter_Factory();

        /**
         * The private constructor keeps other code from making holder objects; only the static
         * field is used.
         */
        private InstanceHolder() {}
    }

    public static UserSubscriptionsConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserSubscriptionsConverter newInstance() {
        return new UserSubscriptionsConverter();
    }

    @Override
    public UserSubscriptionsConverter get() {
        return newInstance();
    }
}
