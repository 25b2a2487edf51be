/*
 * Creates RecommendationsSimilarBlockDelegate objects for a Dagger graph from a recommendations
 * interactor, a recommendations mapper and an exception-handler delegate. These are the same three
 * dependency types the sibling recommendation factories use. create stores the providers, and each
 * get resolves them and passes them to newInstance, which builds a new delegate every time.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor;

/**
 * Being a Factory, and so a javax.inject Provider, it can be injected in place of the delegate
 * itself when construction has to wait until get.
 */
public final class RecommendationsSimilarBlockDelegate_Factory implements Factory<RecommendationsSimilarBlockDelegate> {
    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    private final Provider<RecommendationsMapper> recommendationsMapperProvider;

    private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

    /**
     * Keeps the three providers as given. Nothing is called here, and a null provider only fails
     * later, with a NullPointerException in get.
     */
    public RecommendationsSimilarBlockDelegate_Factory(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
        this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    }

    /**
     * Evaluates the providers left to right: interactor, mapper, then exception-handler delegate.
     * A failure in one aborts the call before construction.
     */
    @Override
    public RecommendationsSimilarBlockDelegate get() {
        return newInstance(recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), generalExceptionHandlerDelegateProvider.get());
    }

    /**
     * Static builder; separate calls return separate factories over the given providers.
     */
    public static RecommendationsSimilarBlockDelegate_Factory create(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        return new RecommendationsSimilarBlockDelegate_Factory(recommendationsInteractorProvider, recommendationsMapperProvider, generalExceptionHandlerDelegateProvider);
    }

    /**
     * Runs the constructor directly with resolved values, with no Provider involved, passing
     * arguments in the constructor's order.
     */
    public static RecommendationsSimilarBlockDelegate newInstance(RecommendationsInteractor recommendationsInteractor, RecommendationsMapper recommendationsMapper, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
        return new RecommendationsSimilarBlockDelegate(recommendationsInteractor, recommendationsMapper, generalExceptionHandlerDelegate);
    }
}
