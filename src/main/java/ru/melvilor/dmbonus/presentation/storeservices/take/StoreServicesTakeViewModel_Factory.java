/*
 * Builds StoreServicesTakeViewModel instances from seven providers: Application, Navigator,
 * StoreServicesInteractor, AuthStateInteractor, GoodsPreviewMapper, OrderElectroQueueMapper and
 * AppPreferences. The constructor and create() only store the providers. get() resolves all seven
 * and passes them to newInstance, which calls the view-model constructor with the same argument
 * order. No dependency is resolved until get() runs.
 */
package ru.melvilor.dmbonus.presentation.storeservices.take;

import android.app.Application;

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;
import ru.melvilor.dmbonus.mapper.orderelectroqueue.OrderElectroQueueMapper;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

public final class StoreServicesTakeViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;

  /**
   * Holds the OrderElectroQueueMapper provider; its value reaches the view-model constructor as
   * the sixth argument.
   */
  private final Provider<OrderElectroQueueMapper> myOrdersItemMapperProvider;

  /**
   * Holds the AppPreferences provider; its value is passed last, as the seventh constructor
   * argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  public StoreServicesTakeViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GoodsPreviewMapper> goodsPreviewMapperProvider,
      Provider<OrderElectroQueueMapper> myOrdersItemMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.goodsPreviewMapperProvider = goodsPreviewMapperProvider;
    this.myOrdersItemMapperProvider = myOrdersItemMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public StoreServicesTakeViewModel get() {
    // Resolves the providers in field order on every call. If any provider throws, the exception
    // propagates before newInstance runs and no view model is built.
    return newInstance(appProvider.get(), navProvider.get(), storeServicesInteractorProvider.get(), authStateInteractorProvider.get(), goodsPreviewMapperProvider.get(), myOrdersItemMapperProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Equivalent to the public constructor, and its parameter order must match it. The two mapper
   * parameters have distinct types, so mixing them up fails to compile.
   */
  public static StoreServicesTakeViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GoodsPreviewMapper> goodsPreviewMapperProvider,
      Provider<OrderElectroQueueMapper> myOrdersItemMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new StoreServicesTakeViewModel_Factory(appProvider, navProvider, storeServicesInteractorProvider, authStateInteractorProvider, goodsPreviewMapperProvider, myOrdersItemMapperProvider, dmPreferencesProvider);
  }

  /**
   * Static builder that skips the providers entirely and takes all seven dependencies already
   * resolved.
   */
  public static StoreServicesTakeViewModel newInstance(Application app, Navigator nav,
      StoreServicesInteractor storeServicesInteractor, AuthStateInteractor authStateInteractor,
      GoodsPreviewMapper goodsPreviewMapper, OrderElectroQueueMapper myOrdersItemMapper,
      AppPreferences dmPreferences) {
    return new StoreServicesTakeViewModel(app, nav, storeServicesInteractor, authStateInteractor, goodsPreviewMapper, myOrdersItemMapper, dmPreferences);
  }
}
