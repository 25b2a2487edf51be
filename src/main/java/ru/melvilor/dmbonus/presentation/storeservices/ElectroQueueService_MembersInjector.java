/*
 * Fills the dependency fields of an ElectroQueueService after the service object already exists.
 * The constructor or create stores seven providers. injectMembers asks each provider for a value
 * and hands it to a static setter, which writes one field of the service directly. Because the
 * setters assign the fields without reflection, those fields must be reachable from this package.
 */
package ru.melvilor.dmbonus.presentation.storeservices;

import dagger.MembersInjector;

import storedata.StoreServicesDataSource;
import storedata.StoreServicesRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import javax.inject.Provider;

import delegate.ServiceDelegate;

import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;

/**
 * Holds providers rather than objects, so nothing is fetched until injectMembers runs.
 */
public final class ElectroQueueService_MembersInjector implements MembersInjector<ElectroQueueService> {
    private final Provider<DeepLinkHandler> deepLinkProvider;
    private final Provider<NotificationManager> dmNotificationManagerProvider;
    private final Provider<ElectroQueueServiceNotificationMapper> notificationMapperProvider;
    private final Provider<Navigator> navProvider;
    private final Provider<ServiceDelegate> serviceDelegateProvider;
    private final Provider<StoreServicesDataSource> storeServicesDataSourceProvider;
    private final Provider<StoreServicesRepository> storeServicesRepositoryProvider;

    /**
     * The parameter order differs from the field order, and create takes the same order. Providers
     * must therefore be passed positionally as storeServicesDataSource, storeServicesRepository,
     * notificationMapper, serviceDelegate, dmNotificationManager, nav, deepLink.
     */
    public ElectroQueueService_MembersInjector(Provider<StoreServicesDataSource> storeServicesDataSourceProvider, Provider<StoreServicesRepository> storeServicesRepositoryProvider, Provider<ElectroQueueServiceNotificationMapper> notificationMapperProvider, Provider<ServiceDelegate> serviceDelegateProvider, Provider<NotificationManager> dmNotificationManagerProvider, Provider<Navigator> navProvider, Provider<DeepLinkHandler> deepLinkProvider) {
        this.storeServicesDataSourceProvider = storeServicesDataSourceProvider;
        this.storeServicesRepositoryProvider = storeServicesRepositoryProvider;
        this.notificationMapperProvider = notificationMapperProvider;
        this.serviceDelegateProvider = serviceDelegateProvider;
        this.dmNotificationManagerProvider = dmNotificationManagerProvider;
        this.navProvider = navProvider;
        this.deepLinkProvider = deepLinkProvider;
    }

    /**
     * Each inject method below overwrites its field unconditionally, including with null, and
     * never reads the old value.
     */
    public static void injectDeepLink(ElectroQueueService instance, DeepLinkHandler deepLink) {
        instance.deepLink = deepLink;
    }

    public static void injectDmNotificationManager(ElectroQueueService instance, NotificationManager dmNotificationManager) {
        instance.dmNotificationManager = dmNotificationManager;
    }

    public static void injectNav(ElectroQueueService instance, Navigator nav) {
        instance.nav = nav;
    }

    public static void injectNotificationMapper(ElectroQueueService instance, ElectroQueueServiceNotificationMapper notificationMapper) {
        instance.notificationMapper = notificationMapper;
    }

    public static void injectServiceDelegate(ElectroQueueService instance, ServiceDelegate serviceDelegate) {
        instance.serviceDelegate = serviceDelegate;
    }

    public static void injectStoreServicesDataSource(ElectroQueueService instance, StoreServicesDataSource storeServicesDataSource) {
        instance.storeServicesDataSource = storeServicesDataSource;
    }

    public static void injectStoreServicesRepository(ElectroQueueService instance, StoreServicesRepository storeServicesRepository) {
        instance.storeServicesRepository = storeServicesRepository;
    }

    /**
     * Runs the seven setters in a fixed order. If a provider throws, the fields set before it stay
     * set and those after it stay untouched, leaving a partly filled service.
     */
    @Override
    public void injectMembers(ElectroQueueService instance) {
        // get is called afresh on every injectMembers call, so two injected services share an
        // object only if that provider returns the same one.
        injectStoreServicesDataSource(instance, this.storeServicesDataSourceProvider.get());
        injectStoreServicesRepository(instance, this.storeServicesRepositoryProvider.get());
        injectNotificationMapper(instance, this.notificationMapperProvider.get());
        injectServiceDelegate(instance, this.serviceDelegateProvider.get());
        injectDmNotificationManager(instance, this.dmNotificationManagerProvider.get());
        injectNav(instance, this.navProvider.get());
        injectDeepLink(instance, this.deepLinkProvider.get());
    }

    /**
     * Returns a plain new injector typed as the MembersInjector interface; nothing is cached.
     */
    public static MembersInjector<ElectroQueueService> create(Provider<StoreServicesDataSource> storeServicesDataSourceProvider, Provider<StoreServicesRepository> storeServicesRepositoryProvider, Provider<ElectroQueueServiceNotificationMapper> notificationMapperProvider, Provider<ServiceDelegate> serviceDelegateProvider, Provider<NotificationManager> dmNotificationManagerProvider, Provider<Navigator> navProvider, Provider<DeepLinkHandler> deepLinkProvider) {
        return new ElectroQueueService_MembersInjector(storeServicesDataSourceProvider, storeServicesRepositoryProvider, notificationMapperProvider, serviceDelegateProvider, dmNotificationManagerProvider, navProvider, deepLinkProvider);
    }
}
