/*
 * Builds MelvilorPageViewModel from nine parts: eight delegates and one progress mapper. create
 * and the constructor only store the providers, and newInstance does the actual construction.
 * Nothing is cached here, so whether two view models share a delegate depends on how each provider
 * is scoped, not on this class.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.main.MainListProgressMapper;
import ru.melvilor.dmbonus.presentation.favoritespreview.FavoritePreviewDelegate;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PopularBrandsDelegate;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PromosDelegate;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.RecommendationsDelegate;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.RecommendationsMayLikeDelegate;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.SpecialForYouRecommendationsDelegate;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.UserBlocksDelegate;
import ru.melvilor.dmbonus.presentation.popularcategories.PopularCategoriesDelegate;

/**
 * Holds one Provider per MelvilorPageViewModel constructor argument. Each get() builds a new view model
 * and calls every holder's get() once.
 */
public final class MelvilorPageViewModel_Factory implements Provider {
  /**
   * The nine fields are final and set once in the constructor. Their declaration order matches the
   * constructor's parameter order and the view model's argument order.
   */
  private final Provider<FavoritePreviewDelegate> favoritePreviewDelegateProvider;

  private final Provider<PopularBrandsDelegate> popularBrandsDelegateProvider;

  private final Provider<UserBlocksDelegate> userBlocksDelegateProvider;

  private final Provider<PromosDelegate> promosDelegateProvider;

  private final Provider<PopularCategoriesDelegate> popularCategoriesDelegateProvider;

  /**
   * Unlike the other holders, this one supplies a MainListProgressMapper, which is passed sixth to
   * the view model.
   */
  private final Provider<MainListProgressMapper> progressMapperProvider;

  private final Provider<RecommendationsDelegate> recommendationsDelegateProvider;

  private final Provider<RecommendationsMayLikeDelegate> recommendationsMayLikeDelegateProvider;

  private final Provider<SpecialForYouRecommendationsDelegate> specialForYouRecommendationsDelegateProvider;

  /**
   * Only stores the providers and calls none of them, so a provider that would fail does so only
   * when get() runs.
   */
  public MelvilorPageViewModel_Factory(
      Provider<FavoritePreviewDelegate> favoritePreviewDelegateProvider,
      Provider<PopularBrandsDelegate> popularBrandsDelegateProvider,
      Provider<UserBlocksDelegate> userBlocksDelegateProvider,
      Provider<PromosDelegate> promosDelegateProvider,
      Provider<PopularCategoriesDelegate> popularCategoriesDelegateProvider,
      Provider<MainListProgressMapper> progressMapperProvider,
      Provider<RecommendationsDelegate> recommendationsDelegateProvider,
      Provider<RecommendationsMayLikeDelegate> recommendationsMayLikeDelegateProvider,
      Provider<SpecialForYouRecommendationsDelegate> specialForYouRecommendationsDelegateProvider) {
    this.favoritePreviewDelegateProvider = favoritePreviewDelegateProvider;
    this.popularBrandsDelegateProvider = popularBrandsDelegateProvider;
    this.userBlocksDelegateProvider = userBlocksDelegateProvider;
    this.promosDelegateProvider = promosDelegateProvider;
    this.popularCategoriesDelegateProvider = popularCategoriesDelegateProvider;
    this.progressMapperProvider = progressMapperProvider;
    this.recommendationsDelegateProvider = recommendationsDelegateProvider;
    this.recommendationsMayLikeDelegateProvider = recommendationsMayLikeDelegateProvider;
    this.specialForYouRecommendationsDelegateProvider = specialForYouRecommendationsDelegateProvider;
  }

  @Override
  public MelvilorPageViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order,
    // favorite preview first and special-for-you last. If one throws, the ones after it are not
    // asked and no view model is built.
    return newInstance(favoritePreviewDelegateProvider.get(), popularBrandsDelegateProvider.get(), userBlocksDelegateProvider.get(), promosDelegateProvider.get(), popularCategoriesDelegateProvider.get(), progressMapperProvider.get(), recommendationsDelegateProvider.get(), recommendationsMayLikeDelegateProvider.get(), specialForYouRecommendationsDelegateProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor. Each parameter has a distinct type
   * argument, so a misordered call with typed providers does not compile.
   */
  public static MelvilorPageViewModel_Factory create(
      Provider<FavoritePreviewDelegate> favoritePreviewDelegateProvider,
      Provider<PopularBrandsDelegate> popularBrandsDelegateProvider,
      Provider<UserBlocksDelegate> userBlocksDelegateProvider,
      Provider<PromosDelegate> promosDelegateProvider,
      Provider<PopularCategoriesDelegate> popularCategoriesDelegateProvider,
      Provider<MainListProgressMapper> progressMapperProvider,
      Provider<RecommendationsDelegate> recommendationsDelegateProvider,
      Provider<RecommendationsMayLikeDelegate> recommendationsMayLikeDelegateProvider,
      Provider<SpecialForYouRecommendationsDelegate> specialForYouRecommendationsDelegateProvider) {
    return new MelvilorPageViewModel_Factory(favoritePreviewDelegateProvider, popularBrandsDelegateProvider, userBlocksDelegateProvider, promosDelegateProvider, popularCategoriesDelegateProvider, progressMapperProvider, recommendationsDelegateProvider, recommendationsMayLikeDelegateProvider, specialForYouRecommendationsDelegateProvider);
  }

  /**
   * Builds directly from already-resolved delegates. The argument order must match
   * MelvilorPageViewModel's constructor: the favorite preview delegate first, the special-for-you
   * delegate last.
   */
  public static MelvilorPageViewModel newInstance(
      FavoritePreviewDelegate favoritePreviewDelegate,
      PopularBrandsDelegate popularBrandsDelegate, UserBlocksDelegate userBlocksDelegate,
      PromosDelegate promosDelegate, PopularCategoriesDelegate popularCategoriesDelegate,
      MainListProgressMapper progressMapper, RecommendationsDelegate recommendationsDelegate,
      RecommendationsMayLikeDelegate recommendationsMayLikeDelegate,
      SpecialForYouRecommendationsDelegate specialForYouRecommendationsDelegate) {
    return new MelvilorPageViewModel(favoritePreviewDelegate, popularBrandsDelegate, userBlocksDelegate, promosDelegate, popularCategoriesDelegate, progressMapper, recommendationsDelegate, recommendationsMayLikeDelegate, specialForYouRecommendationsDelegate);
  }
}
