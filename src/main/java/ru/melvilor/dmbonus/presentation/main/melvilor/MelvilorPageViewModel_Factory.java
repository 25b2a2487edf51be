package ru.melvilor.dmbonus.presentation.main.melvilor;

import pw.a_2;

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
 * Holds one a_2 per MelvilorPageViewModel constructor argument. Each get() builds a new view model
 * and calls every holder's get() once.
 */
public final class MelvilorPageViewModel_Factory implements a_2 {
  private final a_2<FavoritePreviewDelegate> favoritePreviewDelegateProvider;

  private final a_2<PopularBrandsDelegate> popularBrandsDelegateProvider;

  private final a_2<UserBlocksDelegate> userBlocksDelegateProvider;

  private final a_2<PromosDelegate> promosDelegateProvider;

  private final a_2<PopularCategoriesDelegate> popularCategoriesDelegateProvider;

  private final a_2<MainListProgressMapper> progressMapperProvider;

  private final a_2<RecommendationsDelegate> recommendationsDelegateProvider;

  private final a_2<RecommendationsMayLikeDelegate> recommendationsMayLikeDelegateProvider;

  private final a_2<SpecialForYouRecommendationsDelegate> specialForYouRecommendationsDelegateProvider;

  /**
   * The parameter order here, in create and in newInstance, must stay identical. All nine types
   * differ, so a swapped pair fails to compile rather than miswiring.
   */
  public MelvilorPageViewModel_Factory(
      a_2<FavoritePreviewDelegate> favoritePreviewDelegateProvider,
      a_2<PopularBrandsDelegate> popularBrandsDelegateProvider,
      a_2<UserBlocksDelegate> userBlocksDelegateProvider,
      a_2<PromosDelegate> promosDelegateProvider,
      a_2<PopularCategoriesDelegate> popularCategoriesDelegateProvider,
      a_2<MainListProgressMapper> progressMapperProvider,
      a_2<RecommendationsDelegate> recommendationsDelegateProvider,
      a_2<RecommendationsMayLikeDelegate> recommendationsMayLikeDelegateProvider,
      a_2<SpecialForYouRecommendationsDelegate> specialForYouRecommendationsDelegateProvider) {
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
    // Java evaluates the arguments left to right, so the nine get() calls run in the listed order.
    // If one throws, the later ones are not called and no view model is built.
    return newInstance(favoritePreviewDelegateProvider.get(), popularBrandsDelegateProvider.get(), userBlocksDelegateProvider.get(), promosDelegateProvider.get(), popularCategoriesDelegateProvider.get(), progressMapperProvider.get(), recommendationsDelegateProvider.get(), recommendationsMayLikeDelegateProvider.get(), specialForYouRecommendationsDelegateProvider.get());
  }

  /**
   * Equivalent to the constructor. Each call returns a new factory, with no sharing.
   */
  public static MelvilorPageViewModel_Factory create(
      a_2<FavoritePreviewDelegate> favoritePreviewDelegateProvider,
      a_2<PopularBrandsDelegate> popularBrandsDelegateProvider,
      a_2<UserBlocksDelegate> userBlocksDelegateProvider,
      a_2<PromosDelegate> promosDelegateProvider,
      a_2<PopularCategoriesDelegate> popularCategoriesDelegateProvider,
      a_2<MainListProgressMapper> progressMapperProvider,
      a_2<RecommendationsDelegate> recommendationsDelegateProvider,
      a_2<RecommendationsMayLikeDelegate> recommendationsMayLikeDelegateProvider,
      a_2<SpecialForYouRecommendationsDelegate> specialForYouRecommendationsDelegateProvider) {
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
