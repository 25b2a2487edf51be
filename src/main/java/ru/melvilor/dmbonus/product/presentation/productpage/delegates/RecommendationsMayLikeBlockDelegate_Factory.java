/*
 * Creates RecommendationsMayLikeBlockDelegate objects for a Dagger graph. It takes the same three
 * dependency types as the other recommendation block factories here: an interactor, a mapper and
 * an exception-handler delegate. create keeps the providers. get resolves them in order and passes
 * them to newInstance, which constructs a new delegate on each call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor;

/**
 * As a Factory and therefore a javax.inject Provider, it lets the graph defer building this
 * delegate until get is called.
 */
public final class RecommendationsMayLikeBlockDelegate_Factory implements Factory<RecommendationsMayLikeBlockDelegate> {
    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    private final Provider<RecommendationsMapper> recommendationsMapperProvider;

    private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

    /**
     * Assigns the three providers without invoking or null-checking them, so binding failures
     * appear only at get time.
     */
    public RecommendationsMayLikeBlockDelegate_Factory(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
        this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    }

    /**
     * Providers are asked in field order, interactor first. If one throws, later providers are
     * skipped and nothing is constructed.
     */
    @Override
    public RecommendationsMayLikeBlockDelegate get() {
        return newInstance(recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), generalExceptionHandlerDelegateProvider.get());
    }

    /**
     * Static entry point; each call produces an independent factory with no shared cache.
     */
    public static RecommendationsMayLikeBlockDelegate_Factory create(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        return new RecommendationsMayLikeBlockDelegate_Factory(recommendationsInteractorProvider, recommendationsMapperProvider, generalExceptionHandlerDelegateProvider);
    }

    /**
     * Builds the delegate from values already resolved, bypassing the providers entirely, in
     * constructor order.
     */
    public static RecommendationsMayLikeBlockDelegate newInstance(RecommendationsInteractor recommendationsInteractor, RecommendationsMapper recommendationsMapper, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
        return new RecommendationsMayLikeBlockDelegate(recommendationsInteractor, recommendationsMapper, generalExceptionHandlerDelegate);
    }
}
