/*
 * Builds WriteReviewViewModel instances from twelve Providers kept in final fields. Each get()
 * call reads every provider once, passes eleven of the values to the constructor through
 * newInstance, and then assigns the twelfth, dependencyProvider, straight onto the new object.
 * create only wraps the constructor. newInstance builds the view model from values the caller
 * already holds, without any provider. Nothing is cached, so every get() returns a new view model.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.DependencyProvider;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Nav;
import ru.melvilor.dmbonus.newreviews.delegates.MediaLoadDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.ReviewCriteriaDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.UserDataDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.WriteReviewCommonDelegate;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.WriteReviewMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class WriteReviewViewModel_Factory implements Factory<WriteReviewViewModel> {
  /**
   * Providers are stored rather than read, so no dependency is resolved until get() runs, and each
   * get() asks the provider again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Nav> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ReviewInteractor> reviewInteractorProvider;

  private final Provider<WriteReviewMapper> mapperProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<UserDataDelegate> userDataDelegateProvider;

  private final Provider<MediaLoadDelegate> mediaLoadDelegateProvider;

  private final Provider<WriteReviewCommonDelegate> writeReviewCommonDelegateProvider;

  private final Provider<ReviewCriteriaDelegate> reviewCriteriaDelegateProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * This is the only provider that newInstance never receives; its value goes into a field after
   * construction, not into a constructor argument.
   */
  private final Provider<DependencyProvider> dependencyProvider;

  /**
   * Only stores the providers. The parameter order matches create, and no provider is read here.
   */
  public WriteReviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Nav> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<ReviewInteractor> reviewInteractorProvider, Provider<WriteReviewMapper> mapperProvider,
      Provider<ResourceManager> resManagerProvider, Provider<UserDataDelegate> userDataDelegateProvider,
      Provider<MediaLoadDelegate> mediaLoadDelegateProvider,
      Provider<WriteReviewCommonDelegate> writeReviewCommonDelegateProvider,
      Provider<ReviewCriteriaDelegate> reviewCriteriaDelegateProvider,
      Provider<FeatureFlags> featureProvider, Provider<DependencyProvider> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.reviewInteractorProvider = reviewInteractorProvider;
    this.mapperProvider = mapperProvider;
    this.resManagerProvider = resManagerProvider;
    this.userDataDelegateProvider = userDataDelegateProvider;
    this.mediaLoadDelegateProvider = mediaLoadDelegateProvider;
    this.writeReviewCommonDelegateProvider = writeReviewCommonDelegateProvider;
    this.reviewCriteriaDelegateProvider = reviewCriteriaDelegateProvider;
    this.featureProvider = featureProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public WriteReviewViewModel get() {
    // The eleven values are fetched left to right in constructor parameter order, and each
    // provider's get() runs exactly once per call.
    WriteReviewViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), exchangerProvider.get(), reviewInteractorProvider.get(), mapperProvider.get(), resManagerProvider.get(), userDataDelegateProvider.get(), mediaLoadDelegateProvider.get(), writeReviewCommonDelegateProvider.get(), reviewCriteriaDelegateProvider.get(), featureProvider.get());
    // The field is set only after the constructor has returned, so the view model's constructor
    // cannot see this value yet. WriteReviewViewModel_MembersInjector makes the same assignment.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static entry point that passes all twelve providers to the constructor unchanged.
   */
  public static WriteReviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Nav> navProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ReviewInteractor> reviewInteractorProvider,
      Provider<WriteReviewMapper> mapperProvider, Provider<ResourceManager> resManagerProvider,
      Provider<UserDataDelegate> userDataDelegateProvider,
      Provider<MediaLoadDelegate> mediaLoadDelegateProvider,
      Provider<WriteReviewCommonDelegate> writeReviewCommonDelegateProvider,
      Provider<ReviewCriteriaDelegate> reviewCriteriaDelegateProvider,
      Provider<FeatureFlags> featureProvider, Provider<DependencyProvider> dependencyProvider) {
    return new WriteReviewViewModel_Factory(savedStateHandleProvider, navProvider, exchangerProvider, reviewInteractorProvider, mapperProvider, resManagerProvider, userDataDelegateProvider, mediaLoadDelegateProvider, writeReviewCommonDelegateProvider, reviewCriteriaDelegateProvider, featureProvider, dependencyProvider);
  }

  /**
   * Builds the view model from ready values but leaves dependencyProvider unassigned, so a caller
   * that uses only this method must set that field itself, as get() does.
   */
  public static WriteReviewViewModel newInstance(SavedStateHandle savedStateHandle, Nav nav,
      Exchanger exchanger, ReviewInteractor reviewInteractor, WriteReviewMapper mapper,
      ResourceManager resManager, UserDataDelegate userDataDelegate,
      MediaLoadDelegate mediaLoadDelegate,
      WriteReviewCommonDelegate writeReviewCommonDelegate,
      ReviewCriteriaDelegate reviewCriteriaDelegate, FeatureFlags feature) {
    return new WriteReviewViewModel(savedStateHandle, nav, exchanger, reviewInteractor, mapper, resManager, userDataDelegate, mediaLoadDelegate, writeReviewCommonDelegate, reviewCriteriaDelegate, feature);
  }
}
