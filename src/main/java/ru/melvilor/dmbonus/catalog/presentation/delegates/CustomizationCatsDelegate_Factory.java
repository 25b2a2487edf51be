/*
 * Builds CustomizationCatsDelegate instances from a CustomCategoryLoader, a
 * PageConstructorRecommendationsDelegate, a CustomizationMapper, Analytics and a
 * NavigationDelegate. Providers are stored at construction and queried only in get, once each per
 * call. The resolved objects pass through newInstance into the CustomizationCatsDelegate
 * constructor. Nothing is cached here, so two get calls give two delegates; whether those
 * delegates share dependency objects is decided by the providers passed in.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.catalog.domain.loaders.CustomCategoryLoader;
import ru.melvilor.dmbonus.catalog.presentation.mapper.customization.CustomizationMapper;
import ru.melvilor.dmbonus.pageconstructor.common.delegate.NavigationDelegate;
import ru.melvilor.dmbonus.pageconstructor.common.delegate.PageConstructorRecommendationsDelegate;

public final class CustomizationCatsDelegate_Factory implements Factory<CustomizationCatsDelegate> {
  private final Provider<CustomCategoryLoader> loadCustomCategoryInteractorProvider;

  private final Provider<PageConstructorRecommendationsDelegate> pageConstructorRecommendationsDelegateProvider;

  private final Provider<CustomizationMapper> mapperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<NavigationDelegate> navigationDelegateProvider;

  public CustomizationCatsDelegate_Factory(Provider<CustomCategoryLoader> loadCustomCategoryInteractorProvider,
      Provider<PageConstructorRecommendationsDelegate> pageConstructorRecommendationsDelegateProvider,
      Provider<CustomizationMapper> mapperProvider, Provider<Analytics> analyticsProvider,
      Provider<NavigationDelegate> navigationDelegateProvider) {
    this.loadCustomCategoryInteractorProvider = loadCustomCategoryInteractorProvider;
    this.pageConstructorRecommendationsDelegateProvider = pageConstructorRecommendationsDelegateProvider;
    this.mapperProvider = mapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationDelegateProvider = navigationDelegateProvider;
  }

  @Override
  public CustomizationCatsDelegate get() {
    // Resolution runs in parameter order, so a provider that throws stops the later providers from
    // being asked, and no delegate is returned.
    return newInstance(loadCustomCategoryInteractorProvider.get(), pageConstructorRecommendationsDelegateProvider.get(), mapperProvider.get(), analyticsProvider.get(), navigationDelegateProvider.get());
  }

  /**
   * create mirrors the constructor and defers every provider call until the factory is asked for
   * an instance through get.
   */
  public static CustomizationCatsDelegate_Factory create(
      Provider<CustomCategoryLoader> loadCustomCategoryInteractorProvider,
      Provider<PageConstructorRecommendationsDelegate> pageConstructorRecommendationsDelegateProvider,
      Provider<CustomizationMapper> mapperProvider, Provider<Analytics> analyticsProvider,
      Provider<NavigationDelegate> navigationDelegateProvider) {
    return new CustomizationCatsDelegate_Factory(loadCustomCategoryInteractorProvider, pageConstructorRecommendationsDelegateProvider, mapperProvider, analyticsProvider, navigationDelegateProvider);
  }

  /**
   * newInstance can be used without providers when all five objects are already available. It
   * forwards them unchanged and in the same order to the delegate constructor.
   */
  public static CustomizationCatsDelegate newInstance(
      CustomCategoryLoader loadCustomCategoryInteractor,
      PageConstructorRecommendationsDelegate pageConstructorRecommendationsDelegate,
      CustomizationMapper mapper, Analytics analytics, NavigationDelegate navigationDelegate) {
    return new CustomizationCatsDelegate(loadCustomCategoryInteractor, pageConstructorRecommendationsDelegate, mapper, analytics, navigationDelegate);
  }
}
