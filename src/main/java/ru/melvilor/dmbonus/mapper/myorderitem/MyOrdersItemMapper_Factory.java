package ru.melvilor.dmbonus.mapper.myorderitem;

import android.app.Application;

import preferences.DmPreferences;

import basket.BasketRepository;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;
import ru.melvilor.dmbonus.ui.orderinfo.OrderDeliveryMapper;
import ru.melvilor.dmbonus.ui.orderissue.OrderIssueHelper;

/**
 * Builds MyOrdersItemMapper from seven providers, three of which supply other mappers it depends
 * on.
 */
public final class MyOrdersItemMapper_Factory implements a_2<MyOrdersItemMapper> {
  private final a_2<Application> appProvider;

  private final a_2<OrderIssueHelper> issueHelperProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<GoodsPreviewMapper> goodsPreviewMapperProvider;

  private final a_2<OrderDeliveryMapper> orderDeliveryMapperProvider;

  private final a_2<OrderCommonMapper> orderCommonMapperProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  public MyOrdersItemMapper_Factory(a_2<Application> appProvider,
      a_2<OrderIssueHelper> issueHelperProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<GoodsPreviewMapper> goodsPreviewMapperProvider,
      a_2<OrderDeliveryMapper> orderDeliveryMapperProvider,
      a_2<OrderCommonMapper> orderCommonMapperProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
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
    // Seven lookups run in argument order on every call; if any provider throws, no mapper is
    // built and the exception propagates to the caller.
    return newInstance(appProvider.get(), issueHelperProvider.get(), basketRepositoryProvider.get(), goodsPreviewMapperProvider.get(), orderDeliveryMapperProvider.get(), orderCommonMapperProvider.get(), dmPreferencesProvider.get());
  }

  public static MyOrdersItemMapper_Factory create(a_2<Application> appProvider,
      a_2<OrderIssueHelper> issueHelperProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<GoodsPreviewMapper> goodsPreviewMapperProvider,
      a_2<OrderDeliveryMapper> orderDeliveryMapperProvider,
      a_2<OrderCommonMapper> orderCommonMapperProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    // Providers are only stored here, not resolved, so a dependency problem shows up on the first
    // get() rather than at create().
    return new MyOrdersItemMapper_Factory(appProvider, issueHelperProvider, basketRepositoryProvider, goodsPreviewMapperProvider, orderDeliveryMapperProvider, orderCommonMapperProvider, dmPreferencesProvider);
  }

  public static MyOrdersItemMapper newInstance(Application app, OrderIssueHelper issueHelper,
      BasketRepository basketRepository, GoodsPreviewMapper goodsPreviewMapper,
      OrderDeliveryMapper orderDeliveryMapper, OrderCommonMapper orderCommonMapper,
      DmPreferences dmPreferences) {
    // Argument order mirrors the MyOrdersItemMapper constructor; all seven types differ, so a
    // misordered call fails to compile.
    return new MyOrdersItemMapper(app, issueHelper, basketRepository, goodsPreviewMapper, orderDeliveryMapper, orderCommonMapper, dmPreferences);
  }
}
