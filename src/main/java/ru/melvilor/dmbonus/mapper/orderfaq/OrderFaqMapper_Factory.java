/*
 * Supplies OrderFaqMapper instances, which need no dependencies; get() builds a new mapper on
 * every call.
 */
package ru.melvilor.dmbonus.mapper.orderfaq;

import javax.inject.Provider;

public final class OrderFaqMapper_Factory implements Provider<OrderFaqMapper> {

    public static final class InstanceHolder {

        /**
         * Created when create() first touches InstanceHolder, so every caller shares this one
         * stateless factory.
         */
        private static final OrderFaqMapper_Factory INSTANCE = new OrderFaqMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static OrderFaqMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OrderFaqMapper newInstance() {
        return new OrderFaqMapper();
    }

    @Override
    public OrderFaqMapper get() {
        return newInstance();
    }
}
