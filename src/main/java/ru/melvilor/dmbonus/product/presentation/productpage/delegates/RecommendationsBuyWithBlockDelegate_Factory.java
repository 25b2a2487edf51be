/*
 * Creates RecommendationsBuyWithBlockDelegate objects for a Dagger graph from a
 * RecommendationsInteractor, a RecommendationsMapper and a GeneralExceptionHandlerDelegate. create
 * stores the three providers. Each get resolves them in that order and passes them to newInstance,
 * which builds a new delegate per call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor;

/**
 * Implements Factory, a javax.inject Provider, so the graph can inject a deferred source of this
 * delegate that builds one only when get is called.
 */
public final class RecommendationsBuyWithBlockDelegate_Factory implements Factory<RecommendationsBuyWithBlockDelegate> {
    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    private final Provider<RecommendationsMapper> recommendationsMapperProvider;

    private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

    /**
     * Only stores the providers. A null one is not rejected here and fails with a
     * NullPointerException when get uses it.
     */
    public RecommendationsBuyWithBlockDelegate_Factory(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
        this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    }

    /**
     * Resolves the interactor, mapper and exception-handler delegate left to right. An exception
     * from any provider stops the call before the constructor runs.
     */
    @Override
    public RecommendationsBuyWithBlockDelegate get() {
        return newInstance(recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), generalExceptionHandlerDelegateProvider.get());
    }

    /**
     * Static builder; every call gives a separate factory instance over the given providers.
     */
    public static RecommendationsBuyWithBlockDelegate_Factory create(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        return new RecommendationsBuyWithBlockDelegate_Factory(recommendationsInteractorProvider, recommendationsMapperProvider, generalExceptionHandlerDelegateProvider);
    }

    /**
     * Direct construction from resolved values, usable without providers, with arguments in the
     * delegate's constructor order.
     */
    public static RecommendationsBuyWithBlockDelegate newInstance(RecommendationsInteractor recommendationsInteractor, RecommendationsMapper recommendationsMapper, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
        return new RecommendationsBuyWithBlockDelegate(recommendationsInteractor, recommendationsMapper, generalExceptionHandlerDelegate);
    }
}
