/*
 * Creates RecommendationsSpecialBlockDelegate objects for a Dagger graph from the same three
 * dependency types as the other recommendation block factories: interactor, mapper and
 * exception-handler delegate. create stores the providers. get resolves all three in field order
 * and passes them to newInstance, so each call yields a new delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor;

/**
 * Implements Factory, which extends javax.inject Provider, so consumers can hold a Provider of
 * this delegate and build one on demand.
 */
public final class RecommendationsSpecialBlockDelegate_Factory implements Factory<RecommendationsSpecialBlockDelegate> {
    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    private final Provider<RecommendationsMapper> recommendationsMapperProvider;

    private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

    /**
     * Stores the providers without calling them or checking for null. Any such problem surfaces
     * only when get runs.
     */
    public RecommendationsSpecialBlockDelegate_Factory(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
        this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    }

    /**
     * Queries the interactor, mapper and exception-handler providers in that order. An exception
     * from one skips the rest and no delegate is built.
     */
    @Override
    public RecommendationsSpecialBlockDelegate get() {
        return newInstance(recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), generalExceptionHandlerDelegateProvider.get());
    }

    /**
     * Static builder that returns a fresh, independent factory on every call.
     */
    public static RecommendationsSpecialBlockDelegate_Factory create(Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider) {
        return new RecommendationsSpecialBlockDelegate_Factory(recommendationsInteractorProvider, recommendationsMapperProvider, generalExceptionHandlerDelegateProvider);
    }

    /**
     * Constructs the delegate straight from resolved values, without providers, in the parameter
     * order of its constructor.
     */
    public static RecommendationsSpecialBlockDelegate newInstance(RecommendationsInteractor recommendationsInteractor, RecommendationsMapper recommendationsMapper, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
        return new RecommendationsSpecialBlockDelegate(recommendationsInteractor, recommendationsMapper, generalExceptionHandlerDelegate);
    }
}
