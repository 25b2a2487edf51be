package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper;

/**
 * Supplies LabelsBlockDelegate with feature flags, the widget labels mapper and a deep link
 * handler. Each is fetched through its provider only when get() runs.
 */
public final class LabelsBlockDelegate_Factory implements Factory<LabelsBlockDelegate> {
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<WidgetLabelsMapper> widgetLabelsMapperProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public LabelsBlockDelegate_Factory(Provider<FeatureFlags> featureProvider,
      Provider<WidgetLabelsMapper> widgetLabelsMapperProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    this.featureProvider = featureProvider;
    this.widgetLabelsMapperProvider = widgetLabelsMapperProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  public static LabelsBlockDelegate_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<WidgetLabelsMapper> widgetLabelsMapperProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new LabelsBlockDelegate_Factory(featureProvider, widgetLabelsMapperProvider, deepLinkProvider);
  }

  public static LabelsBlockDelegate newInstance(FeatureFlags feature,
      WidgetLabelsMapper widgetLabelsMapper, DeepLinkHandler deepLink) {
    return new LabelsBlockDelegate(feature, widgetLabelsMapper, deepLink);
  }

  @Override
  public LabelsBlockDelegate get() {
    // Each call builds a new delegate and asks all three providers again. Repeated calls share a
    // dependency only if its provider is scoped.
    return newInstance(featureProvider.get(), widgetLabelsMapperProvider.get(), deepLinkProvider.get());
  }
}
