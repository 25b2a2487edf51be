/*
 * Assembles OrderItemStateMapper, the widest mapper here, from nine providers: an Application, the
 * order entries, steps, delivery and common mappers, a point-of-service mapper, an order issue
 * helper, a BasketRepository and AppPreferences. The factory keeps only the providers. Each get()
 * resolves all nine and passes them through newInstance() to the mapper constructor, producing a
 * new mapper per call. Two of its inputs, OrderEntriesMapper and OrderCommonMapper, have their own
 * factories in this package.
 */
package ru.melvilor.dmbonus.mapper.orderitem;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import my.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.ui.orderinfo.OrderDeliveryMapper;
import ru.melvilor.dmbonus.ui.orderissue.OrderIssueHelper;
import ru.melvilor.dmbonus.ui.orderstatusstep.OrderStepsStateMapper;
import ru.melvilor.dmbonus.ui.pointofservice.PointOfServiceStateMapper;

public final class OrderItemStateMapper_Factory implements Provider<OrderItemStateMapper> {
    /**
     * Field order follows type names, not the constructor. The constructor's positional provider2
     * to provider9 arguments decide which field gets each dependency, and the generic types make a
     * wrong assignment fail to compile.
     */
    private final Provider<Application> appProvider;
    private final Provider<BasketRepository> basketRepositoryProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final Provider<OrderCommonMapper> orderCommonMapperProvider;
    private final Provider<OrderDeliveryMapper> orderDeliveryMapperProvider;
    private final Provider<OrderEntriesMapper> orderEntriesMapperProvider;
    private final Provider<OrderIssueHelper> orderIssueHelperProvider;
    private final Provider<OrderStepsStateMapper> orderStepsStateMapperProvider;
    private final Provider<PointOfServiceStateMapper> pointOfServiceStateMapperProvider;

    public OrderItemStateMapper_Factory(Provider<Application> provider, Provider<OrderEntriesMapper> provider2, Provider<OrderStepsStateMapper> provider3, Provider<OrderDeliveryMapper> provider4, Provider<PointOfServiceStateMapper> provider5, Provider<OrderCommonMapper> provider6, Provider<OrderIssueHelper> provider7, Provider<BasketRepository> provider8, Provider<AppPreferences> provider9) {
        this.appProvider = provider;
        this.orderEntriesMapperProvider = provider2;
        this.orderStepsStateMapperProvider = provider3;
        this.orderDeliveryMapperProvider = provider4;
        this.pointOfServiceStateMapperProvider = provider5;
        this.orderCommonMapperProvider = provider6;
        this.orderIssueHelperProvider = provider7;
        this.basketRepositoryProvider = provider8;
        this.dmPreferencesProvider = provider9;
    }

    public static OrderItemStateMapper_Factory create(Provider<Application> provider, Provider<OrderEntriesMapper> provider2, Provider<OrderStepsStateMapper> provider3, Provider<OrderDeliveryMapper> provider4, Provider<PointOfServiceStateMapper> provider5, Provider<OrderCommonMapper> provider6, Provider<OrderIssueHelper> provider7, Provider<BasketRepository> provider8, Provider<AppPreferences> provider9) {
        return new OrderItemStateMapper_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Parameter order must mirror the OrderItemStateMapper constructor exactly. The constructor
     * here, create() and get() all use the same sequence, so adding a dependency means editing all
     * four signatures.
     */
    public static OrderItemStateMapper newInstance(Application application, OrderEntriesMapper orderEntriesMapper, OrderStepsStateMapper orderStepsStateMapper, OrderDeliveryMapper orderDeliveryMapper, PointOfServiceStateMapper pointOfServiceStateMapper, OrderCommonMapper orderCommonMapper, OrderIssueHelper orderIssueHelper, BasketRepository basketRepository, AppPreferences dmPreferences) {
        return new OrderItemStateMapper(application, orderEntriesMapper, orderStepsStateMapper, orderDeliveryMapper, pointOfServiceStateMapper, orderCommonMapper, orderIssueHelper, basketRepository, dmPreferences);
    }

    @Override
    public OrderItemStateMapper get() {
        // Each provider is called once per get(), left to right, so nine lookups happen for every
        // new mapper; a failing or null provider stops construction before later providers run.
        return newInstance(this.appProvider.get(), this.orderEntriesMapperProvider.get(), this.orderStepsStateMapperProvider.get(), this.orderDeliveryMapperProvider.get(), this.pointOfServiceStateMapperProvider.get(), this.orderCommonMapperProvider.get(), this.orderIssueHelperProvider.get(), this.basketRepositoryProvider.get(), this.dmPreferencesProvider.get());
    }
}
