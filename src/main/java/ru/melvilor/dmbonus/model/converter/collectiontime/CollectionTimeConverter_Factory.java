/*
 * Supplies CollectionTimeConverter objects through javax.inject.Provider: create() hands out one
 * shared factory, while get() and newInstance() build a new converter on every call, so nothing is
 * cached.
 */
package ru.melvilor.dmbonus.model.converter.collectiontime;

import javax.inject.Provider;

public final class CollectionTimeConverter_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Held in a nested class so the JVM builds it only when create() first touches
         * InstanceHolder.
         */
        private static final CollectionTimeConverter_Factory INSTANCE = new CollectionTimeConverter_Factory();

        private InstanceHolder() {}
    }

    public static CollectionTimeConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CollectionTimeConverter newInstance() {
        return new CollectionTimeConverter();
    }

    @Override
    public CollectionTimeConverter get() {
        return newInstance();
    }
}
