/*
 * Creates a new MyOrdersItemMapper on each get call from seven providers. These cover the
 * Application, an order issue helper, the basket repository, three other mappers (goods preview,
 * order delivery and order common) and AppPreferences. The constructor and create only store the
 * providers. get resolves all seven at call time, in one fixed order, and passes them to
 * newInstance, which alone calls the mapper's constructor. The same order runs through the
 * constructor, create, get and newInstance, so adding or moving a dependency means changing all
 * four together.
 */
package ru.melvilor.dmbonus.mapper.myorderitem;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;
import ru.melvilor.dmbonus.ui.orderinfo.OrderDeliveryMapper;
import ru.melvilor.dmbonus.ui.orderissue.OrderIssueHelper;

public final class MyOrdersItemMapper_Factory implements Provider<MyOrdersItemMapper> {
  private final Provider<Application> appProvider;

  private final Provider<OrderIssueHelper> issueHelperProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * This provider and the two after it each supply another mapper; each get call asks them for a
   * value again.
   */
  private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;

  private final Provider<OrderDeliveryMapper> orderDeliveryMapperProvider;

  private final Provider<OrderCommonMapper> orderCommonMapperProvider;

  /**
   * AppPreferences is the last dependency, so it is passed as the seventh constructor argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  public MyOrdersItemMapper_Factory(Provider<Application> appProvider,
      Provider<OrderIssueHelper> issueHelperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GoodsPreviewMapper> goodsPreviewMapperProvider,
      Provider<OrderDeliveryMapper> orderDeliveryMapperProvider,
      Provider<OrderCommonMapper> orderCommonMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.issueHelperProvider = issueHelperProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.goodsPreviewMapperProvider = goodsPreviewMapperProvider;
    this.orderDeliveryMapperProvider = orderDeliveryMapperProvider;
    this.orderCommonMapperProvider = orderCommonMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public MyOrdersItemMapper get() {
    // The providers are queried left to right, from the Application to AppPreferences. If one
    // throws, the rest are skipped and no mapper is returned. Whether two mappers share a helper
    // or repository depends only on what each provider returns on each call.
    return newInstance(appProvider.get(), issueHelperProvider.get(), basketRepositoryProvider.get(), goodsPreviewMapperProvider.get(), orderDeliveryMapperProvider.get(), orderCommonMapperProvider.get(), dmPreferencesProvider.get());
  }

  public static MyOrdersItemMapper_Factory create(Provider<Application> appProvider,
      Provider<OrderIssueHelper> issueHelperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GoodsPreviewMapper> goodsPreviewMapperProvider,
      Provider<OrderDeliveryMapper> orderDeliveryMapperProvider,
      Provider<OrderCommonMapper> orderCommonMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // Builds a fresh factory around the given providers without calling any of them, so no
    // dependency is resolved until get runs.
    return new MyOrdersItemMapper_Factory(appProvider, issueHelperProvider, basketRepositoryProvider, goodsPreviewMapperProvider, orderDeliveryMapperProvider, orderCommonMapperProvider, dmPreferencesProvider);
  }

  /**
   * Static path for callers already holding all seven objects; the parameters follow the mapper
   * constructor's order exactly.
   */
  public static MyOrdersItemMapper newInstance(Application app, OrderIssueHelper issueHelper,
      BasketRepository basketRepository, GoodsPreviewMapper goodsPreviewMapper,
      OrderDeliveryMapper orderDeliveryMapper, OrderCommonMapper orderCommonMapper,
      AppPreferences dmPreferences) {
    return new MyOrdersItemMapper(app, issueHelper, basketRepository, goodsPreviewMapper, orderDeliveryMapper, orderCommonMapper, dmPreferences);
  }
}
