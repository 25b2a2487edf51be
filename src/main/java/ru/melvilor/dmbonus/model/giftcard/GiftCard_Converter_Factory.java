/*
 * Provides GiftCard.Converter objects: create() hands back one shared, lazily built factory, and
 * get() makes a new converter on each call.
 */
package ru.melvilor.dmbonus.model.giftcard;

import javax.inject.Provider;

public final class GiftCard_Converter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final GiftCard_Converter_Factory INSTANCE = new GiftCard_Converter_Factory();

        private InstanceHolder() {}
    }

    public static GiftCard_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GiftCard.Converter newInstance() {
        return new GiftCard.Converter();
    }

    @Override
    public GiftCard.Converter get() {
        return newInstance();
    }
}
