/*
 * Hands out LinkedSocialStatusConverter objects via Provider.get(); create() always returns the
 * one factory stored in InstanceHolder, and newInstance() calls the converter's no-argument
 * constructor on each request.
 */
package ru.melvilor.dmbonus.model.converter.linkedSocial;

import javax.inject.Provider;

public final class LinkedSocialStatusConverter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final LinkedSocialStatusConverter_Factory INSTANCE = new LinkedSocialStatusConverter_Factory();

        private InstanceHolder() {}
    }

    public static LinkedSocialStatusConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LinkedSocialStatusConverter newInstance() {
        return new LinkedSocialStatusConverter();
    }

    @Override
    public LinkedSocialStatusConverter get() {
        return newInstance();
    }
}
