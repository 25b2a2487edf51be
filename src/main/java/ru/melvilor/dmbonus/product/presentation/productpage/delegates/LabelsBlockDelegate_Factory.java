package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator;
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper;

/**
 * Supplies LabelsBlockDelegate with feature flags, the widget labels mapper, a deep link
 * handler and the product navigator. Each is fetched through its provider only when get() runs.
 */
public final class LabelsBlockDelegate_Factory implements Factory<LabelsBlockDelegate> {
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<WidgetLabelsMapper> widgetLabelsMapperProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<ProductNavigator> navProductProvider;

  public LabelsBlockDelegate_Factory(Provider<FeatureFlags> featureProvider,
      Provider<WidgetLabelsMapper> widgetLabelsMapperProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<ProductNavigator> navProductProvider) {
    this.featureProvider = featureProvider;
    this.widgetLabelsMapperProvider = widgetLabelsMapperProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.navProductProvider = navProductProvider;
  }

  public static LabelsBlockDelegate_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<WidgetLabelsMapper> widgetLabelsMapperProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<ProductNavigator> navProductProvider) {
    return new LabelsBlockDelegate_Factory(featureProvider, widgetLabelsMapperProvider, deepLinkProvider, navProductProvider);
  }

  public static LabelsBlockDelegate newInstance(FeatureFlags feature,
      WidgetLabelsMapper widgetLabelsMapper, DeepLinkHandler deepLink, ProductNavigator navProduct) {
    return new LabelsBlockDelegate(feature, widgetLabelsMapper, deepLink, navProduct);
  }

  @Override
  public LabelsBlockDelegate get() {
    // Each call builds a new delegate and asks all four providers again. Repeated calls share a
    // dependency only if its provider is scoped.
    return newInstance(featureProvider.get(), widgetLabelsMapperProvider.get(), deepLinkProvider.get(), navProductProvider.get());
  }
}
