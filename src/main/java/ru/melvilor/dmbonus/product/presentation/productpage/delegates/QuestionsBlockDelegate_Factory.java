/*
 * Creates QuestionsBlockDelegate objects for a Dagger graph from six dependencies: a reviews
 * interactor, an exception-handler delegate, a question-answer navigation delegate, a questions
 * mapper, a Navigator and an ApmManager. create keeps the providers, and get resolves all six in
 * field order and calls newInstance. newInstance constructs a new delegate on each call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor;
import ru.melvilor.dmbonus.reviews_api.nav.QuestionAnswerNavigationDelegate;
import ru.melvilor.dmbonus.reviews_api.presentation.QuestionsItemsMapper;

/**
 * Being a Factory, and so a javax.inject Provider, it lets consumers receive a Provider of the
 * delegate and build one only when they call get.
 */
public final class QuestionsBlockDelegate_Factory implements Factory<QuestionsBlockDelegate> {
    private final Provider<Reviews3Interactor> reviews3InteractorProvider;

    private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

    private final Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider;

    private final Provider<QuestionsItemsMapper> questionsMapperProvider;

    private final Provider<Navigator> navProvider;

    private final Provider<ApmManager> apmManagerProvider;

    /**
     * Stores the six providers as given, without calling or null-checking them. Problems in a
     * binding show up only when get runs.
     */
    public QuestionsBlockDelegate_Factory(Provider<Reviews3Interactor> reviews3InteractorProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider, Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider, Provider<QuestionsItemsMapper> questionsMapperProvider, Provider<Navigator> navProvider, Provider<ApmManager> apmManagerProvider) {
        this.reviews3InteractorProvider = reviews3InteractorProvider;
        this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
        this.questionAnswerNavigationDelegateProvider = questionAnswerNavigationDelegateProvider;
        this.questionsMapperProvider = questionsMapperProvider;
        this.navProvider = navProvider;
        this.apmManagerProvider = apmManagerProvider;
    }

    /**
     * Providers are queried left to right, from reviews3InteractorProvider to apmManagerProvider.
     * If one throws, the rest are skipped and no delegate is built.
     */
    @Override
    public QuestionsBlockDelegate get() {
        return newInstance(reviews3InteractorProvider.get(), generalExceptionHandlerDelegateProvider.get(), questionAnswerNavigationDelegateProvider.get(), questionsMapperProvider.get(), navProvider.get(), apmManagerProvider.get());
    }

    /**
     * Static builder that returns a new factory on every call, with no caching.
     */
    public static QuestionsBlockDelegate_Factory create(Provider<Reviews3Interactor> reviews3InteractorProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider, Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider, Provider<QuestionsItemsMapper> questionsMapperProvider, Provider<Navigator> navProvider, Provider<ApmManager> apmManagerProvider) {
        return new QuestionsBlockDelegate_Factory(reviews3InteractorProvider, generalExceptionHandlerDelegateProvider, questionAnswerNavigationDelegateProvider, questionsMapperProvider, navProvider, apmManagerProvider);
    }

    /**
     * Builds the delegate straight from resolved values, bypassing every Provider, in the
     * parameter order of the delegate's constructor.
     */
    public static QuestionsBlockDelegate newInstance(Reviews3Interactor reviews3Interactor, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate, QuestionAnswerNavigationDelegate questionAnswerNavigationDelegate, QuestionsItemsMapper questionsMapper, Navigator nav, ApmManager apmManager) {
        return new QuestionsBlockDelegate(reviews3Interactor, generalExceptionHandlerDelegate, questionAnswerNavigationDelegate, questionsMapper, nav, apmManager);
    }
}
