/*
 * Fills the sixteen dependency fields of a DmPreferenceFragment from Dagger Providers. The
 * constructor, or the static create that forwards to it, only stores one Provider per dependency.
 * injectMembers then calls get on each Provider and hands the value to a static setter that
 * assigns one field of the fragment. The setters can also be called alone to set a single field.
 * No state is kept beyond the stored Providers, so one injector can fill any number of fragments.
 */
package ru.melvilor.dmbonus.presentation.preferences;

import android.app.Application;

import dagger.MembersInjector;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository;
import ru.melvilor.dmbonus.domain.usersapi.deleteaccount.DeleteAccountRepository;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.domain.basket.BasketRepository;
import ru.melvilor.dmbonus.domain.orders.OrdersInteractor;
import ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource;
import ru.melvilor.dmbonus.data.order.OrderRepository;
import javax.inject.Provider;
import ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor;
import ru.melvilor.dmbonus.domain.push.PushRepository;
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;
import ru.melvilor.dmbonus.deviceid.DeviceIdRepository;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.notifications.PushNotificationBuilder;

public final class DmPreferenceFragment_MembersInjector implements MembersInjector<DmPreferenceFragment> {
  /**
   * Supplies the AppPreferences that injectMembers writes into the fragment's dmPreferences field.
   * Its get is called once per injectMembers call.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<ExpressRepository> expressRepositoryProvider;

  /**
   * Supplies the android.app.Application that ends up in the fragment's app field.
   */
  private final Provider<Application> appProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BonusBoxesInteractor> bonusBoxesInteractorProvider;

  /**
   * Supplies a DeleteAccountRepository, not an interactor type. Its value is stored in the
   * fragment's deleteUserInteractor field.
   */
  private final Provider<DeleteAccountRepository> deleteUserInteractorProvider;

  /**
   * Supplies a NotificationDbSource. Its value is stored in the fragment's notificationsRepository
   * field.
   */
  private final Provider<NotificationDbSource> notificationsRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * The app's notification builder (not android.app.NotificationManager); injectNotificationManager
   * takes the same type.
   */
  private final Provider<PushNotificationBuilder> notificationManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  /**
   * Supplies a PushRepository. Its value is stored in the fragment's firebaseRepository field.
   */
  private final Provider<PushRepository> firebaseRepositoryProvider;

  private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

  /**
   * Supplies a DeviceIdRepository. Its value is stored in the fragment's deviceInfoRepository
   * field.
   */
  private final Provider<DeviceIdRepository> deviceInfoRepositoryProvider;

  /**
   * Only stores the Providers and calls no get, so no dependency is created or looked up until
   * injectMembers runs. The parameter order matches create and the field order.
   */
  public DmPreferenceFragment_MembersInjector(Provider<AppPreferences> dmPreferencesProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressRepository> expressRepositoryProvider, Provider<Application> appProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<Navigator> navProvider,
      Provider<BonusBoxesInteractor> bonusBoxesInteractorProvider,
      Provider<DeleteAccountRepository> deleteUserInteractorProvider,
      Provider<NotificationDbSource> notificationsRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PushNotificationBuilder> notificationManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<PushRepository> firebaseRepositoryProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<DeviceIdRepository> deviceInfoRepositoryProvider) {
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.expressRepositoryProvider = expressRepositoryProvider;
    this.appProvider = appProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.navProvider = navProvider;
    this.bonusBoxesInteractorProvider = bonusBoxesInteractorProvider;
    this.deleteUserInteractorProvider = deleteUserInteractorProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  /**
   * Forwards every argument unchanged and in the same order to the constructor. Each parameter has
   * a distinct Provider type, so passing two in the wrong order fails to compile rather than
   * wiring a field to the wrong dependency.
   */
  public static MembersInjector<DmPreferenceFragment> create(
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressRepository> expressRepositoryProvider, Provider<Application> appProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<Navigator> navProvider,
      Provider<BonusBoxesInteractor> bonusBoxesInteractorProvider,
      Provider<DeleteAccountRepository> deleteUserInteractorProvider,
      Provider<NotificationDbSource> notificationsRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PushNotificationBuilder> notificationManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<PushRepository> firebaseRepositoryProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<DeviceIdRepository> deviceInfoRepositoryProvider) {
    return new DmPreferenceFragment_MembersInjector(dmPreferencesProvider, expressInteractorProvider, expressRepositoryProvider, appProvider, deepLinkProvider, navProvider, bonusBoxesInteractorProvider, deleteUserInteractorProvider, notificationsRepositoryProvider, basketRepositoryProvider, notificationManagerProvider, orderRepositoryProvider, ordersInteractorProvider, firebaseRepositoryProvider, galvenorAnalyticsProvider, deviceInfoRepositoryProvider);
  }

  /**
   * Injects fields in a fixed order, dmPreferences first and deviceInfoRepository last. Each
   * Provider's get is called right before its setter runs. If one get throws, the fields set
   * before it keep their values and the later ones are left untouched. Calling this again on the
   * same fragment calls every get again and overwrites all sixteen fields.
   */
  @Override
  public void injectMembers(DmPreferenceFragment instance) {
    injectDmPreferences(instance, dmPreferencesProvider.get());
    injectExpressInteractor(instance, expressInteractorProvider.get());
    injectExpressRepository(instance, expressRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectDeepLink(instance, deepLinkProvider.get());
    injectNav(instance, navProvider.get());
    injectBonusBoxesInteractor(instance, bonusBoxesInteractorProvider.get());
    injectDeleteUserInteractor(instance, deleteUserInteractorProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectBasketRepository(instance, basketRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectOrdersInteractor(instance, ordersInteractorProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
    injectGalvenorAnalytics(instance, galvenorAnalyticsProvider.get());
    // Last in the sequence, so when this runs all the other fifteen fields have already been
    // assigned.
    injectDeviceInfoRepository(instance, deviceInfoRepositoryProvider.get());
  }

  /**
   * Each static setter is a single field assignment with no null check. A null from a Provider is
   * stored as null, and a null instance throws NullPointerException.
   */
  public static void injectApp(DmPreferenceFragment instance, Application app) {
    instance.app = app;
  }

  public static void injectBasketRepository(DmPreferenceFragment instance,
      BasketRepository basketRepository) {
    instance.basketRepository = basketRepository;
  }

  public static void injectBonusBoxesInteractor(DmPreferenceFragment instance,
      BonusBoxesInteractor bonusBoxesInteractor) {
    instance.bonusBoxesInteractor = bonusBoxesInteractor;
  }

  public static void injectDeepLink(DmPreferenceFragment instance, DeepLinkHandler deepLink) {
    instance.deepLink = deepLink;
  }

  public static void injectDeleteUserInteractor(DmPreferenceFragment instance,
      DeleteAccountRepository deleteUserInteractor) {
    // Stores a DeleteAccountRepository in the field named deleteUserInteractor. The field's type
    // must accept DeleteAccountRepository.
    instance.deleteUserInteractor = deleteUserInteractor;
  }

  public static void injectDeviceInfoRepository(DmPreferenceFragment instance,
      DeviceIdRepository deviceInfoRepository) {
    // Stores a DeviceIdRepository in the field named deviceInfoRepository.
    instance.deviceInfoRepository = deviceInfoRepository;
  }

  public static void injectDmPreferences(DmPreferenceFragment instance,
      AppPreferences dmPreferences) {
    instance.dmPreferences = dmPreferences;
  }

  public static void injectExpressInteractor(DmPreferenceFragment instance,
      ExpressInteractor expressInteractor) {
    instance.expressInteractor = expressInteractor;
  }

  public static void injectExpressRepository(DmPreferenceFragment instance,
      ExpressRepository expressRepository) {
    instance.expressRepository = expressRepository;
  }

  public static void injectFirebaseRepository(DmPreferenceFragment instance,
      PushRepository firebaseRepository) {
    // Stores a PushRepository in the field named firebaseRepository.
    instance.firebaseRepository = firebaseRepository;
  }

  public static void injectGalvenorAnalytics(DmPreferenceFragment instance,
      GalvenorAnalytics galvenorAnalytics) {
    instance.galvenorAnalytics = galvenorAnalytics;
  }

  public static void injectNav(DmPreferenceFragment instance, Navigator nav) {
    instance.nav = nav;
  }

  /**
   * Takes the app's PushNotificationBuilder, the same type as notificationManagerProvider.
   */
  public static void injectNotificationManager(DmPreferenceFragment instance,
      PushNotificationBuilder notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationsRepository(DmPreferenceFragment instance,
      NotificationDbSource notificationsRepository) {
    // Stores a NotificationDbSource in the field named notificationsRepository.
    instance.notificationsRepository = notificationsRepository;
  }

  public static void injectOrderRepository(DmPreferenceFragment instance,
      OrderRepository orderRepository) {
    // OrderRepository and OrdersInteractor come from two separate Providers and fill two separate
    // fields. This setter sets only orderRepository.
    instance.orderRepository = orderRepository;
  }

  public static void injectOrdersInteractor(DmPreferenceFragment instance,
      OrdersInteractor ordersInteractor) {
    // Sets only ordersInteractor. injectMembers calls it after injectOrderRepository.
    instance.ordersInteractor = ordersInteractor;
  }
}
