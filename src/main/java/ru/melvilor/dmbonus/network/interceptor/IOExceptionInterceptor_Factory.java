/*
 * Supplies IOExceptionInterceptor, which needs no dependencies, so one shared factory object
 * serves all callers. create hands out that object from a nested holder, while get builds a new
 * interceptor every time.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.internal.Factory;

public final class IOExceptionInterceptor_Factory implements Factory<IOExceptionInterceptor> {

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first call to
         * instance.
         */
        private static final IOExceptionInterceptor_Factory INSTANCE = new IOExceptionInterceptor_Factory();

        private InstanceHolder() {
        }

        public static IOExceptionInterceptor_Factory instance() {
            return INSTANCE;
        }
    }

    public static IOExceptionInterceptor_Factory create() {
        return InstanceHolder.instance();
    }

    public static IOExceptionInterceptor newInstance() {
        return new IOExceptionInterceptor();
    }

    @Override
    public IOExceptionInterceptor get() {
        // No caching: each call returns a distinct interceptor.
        return newInstance();
    }
}
