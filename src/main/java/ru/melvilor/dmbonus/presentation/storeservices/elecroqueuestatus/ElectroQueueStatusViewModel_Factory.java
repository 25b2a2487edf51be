/*
 * Builds ElectroQueueStatusViewModel objects from seven providers: the application, the store
 * services interactor, three mappers, the notifications checker and the navigator. The constructor
 * or create keeps the providers. get pulls one value from each and passes them to newInstance,
 * which calls the view model constructor. Nothing is cached, so each get yields a new view model.
 */
package ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;
import ru.melvilor.dmbonus.mapper.electroqueuestatus.ElectroQueueLeaveBtnStateMapper;
import ru.melvilor.dmbonus.mapper.electroqueuestatus.ElectroQueueStatusMapper;
import ru.melvilor.dmbonus.mapper.orderelectroqueue.OrderElectroQueueMapper;
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker;

/**
 * One factory serves many get calls and holds no view model itself.
 */
public final class ElectroQueueStatusViewModel_Factory implements Provider<ElectroQueueStatusViewModel> {
    private final Provider<Application> appProvider;
    private final Provider<ElectroQueueLeaveBtnStateMapper> leaveBtnStateMapperProvider;
    private final Provider<Navigator> navProvider;
    /**
     * Holds a NotificationsChecker provider, whose value goes to the fifth constructor argument.
     */
    private final Provider<NotificationsChecker> notificationManagerProvider;
    private final Provider<OrderElectroQueueMapper> orderElectroQueueMapperProvider;
    private final Provider<ElectroQueueStatusMapper> statusMapperProvider;
    private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

    /**
     * Parameters follow the view model constructor's order, which differs from the field order
     * above. create and newInstance take the same order, so providers must be passed in that
     * sequence.
     */
    public ElectroQueueStatusViewModel_Factory(Provider<Application> appProvider, Provider<StoreServicesInteractor> storeServicesInteractorProvider, Provider<ElectroQueueStatusMapper> statusMapperProvider, Provider<OrderElectroQueueMapper> orderElectroQueueMapperProvider, Provider<NotificationsChecker> notificationManagerProvider, Provider<ElectroQueueLeaveBtnStateMapper> leaveBtnStateMapperProvider, Provider<Navigator> navProvider) {
        this.appProvider = appProvider;
        this.storeServicesInteractorProvider = storeServicesInteractorProvider;
        this.statusMapperProvider = statusMapperProvider;
        this.orderElectroQueueMapperProvider = orderElectroQueueMapperProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.leaveBtnStateMapperProvider = leaveBtnStateMapperProvider;
        this.navProvider = navProvider;
    }

    public static ElectroQueueStatusViewModel_Factory create(Provider<Application> appProvider, Provider<StoreServicesInteractor> storeServicesInteractorProvider, Provider<ElectroQueueStatusMapper> statusMapperProvider, Provider<OrderElectroQueueMapper> orderElectroQueueMapperProvider, Provider<NotificationsChecker> notificationManagerProvider, Provider<ElectroQueueLeaveBtnStateMapper> leaveBtnStateMapperProvider, Provider<Navigator> navProvider) {
        return new ElectroQueueStatusViewModel_Factory(appProvider, storeServicesInteractorProvider, statusMapperProvider, orderElectroQueueMapperProvider, notificationManagerProvider, leaveBtnStateMapperProvider, navProvider);
    }

    /**
     * Static, so a view model can be built from ready objects without any providers. get routes
     * through it as well, keeping the constructor call in one place.
     */
    public static ElectroQueueStatusViewModel newInstance(Application application, StoreServicesInteractor storeServicesInteractor, ElectroQueueStatusMapper statusMapper, OrderElectroQueueMapper orderElectroQueueMapper, NotificationsChecker notificationManager, ElectroQueueLeaveBtnStateMapper leaveBtnStateMapper, Navigator nav) {
        return new ElectroQueueStatusViewModel(application, storeServicesInteractor, statusMapper, orderElectroQueueMapper, notificationManager, leaveBtnStateMapper, nav);
    }

    @Override
    public ElectroQueueStatusViewModel get() {
        // Providers are read left to right in argument order. If one throws, no view model is
        // built and the values already fetched are dropped.
        return newInstance(this.appProvider.get(), this.storeServicesInteractorProvider.get(), this.statusMapperProvider.get(), this.orderElectroQueueMapperProvider.get(), this.notificationManagerProvider.get(), this.leaveBtnStateMapperProvider.get(), this.navProvider.get());
    }
}
