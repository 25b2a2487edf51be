/*
 * Builds FeedbackViewModel instances from six Provider sources: application, navigator, order
 * repository, order FAQ mapper, chat interactor and app preferences. The constructor or create()
 * keeps the Providers. Each get() pulls one value from each Provider and calls newInstance, which
 * invokes the view model constructor with the arguments in the same order. Every get() call yields
 * a new view model. Callers that already have the six objects can use newInstance alone.
 */
package ru.melvilor.dmbonus.presentation.feedback;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.nav.Navigator;

import order.OrderRepository;

import javax.inject.Provider;

import chat.ChatInteractor;

import ru.melvilor.dmbonus.mapper.orderfaq.OrderFaqMapper;

public final class FeedbackViewModel_Factory implements Provider<FeedbackViewModel> {
    private final Provider<Application> appProvider;
    private final Provider<ChatInteractor> chatInteractorProvider;
    /**
     * Holds the AppPreferences source under the name dmPreferencesProvider; its value fills the
     * last constructor argument.
     */
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final Provider<Navigator> navProvider;
    private final Provider<OrderFaqMapper> orderFaqMapperProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;

    /**
     * This order (application, navigator, repository, mapper, chat, preferences) is the one that
     * create(), newInstance and get() all follow.
     */
    public FeedbackViewModel_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<OrderFaqMapper> orderFaqMapperProvider, Provider<ChatInteractor> chatInteractorProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.appProvider = appProvider;
        this.navProvider = navProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.orderFaqMapperProvider = orderFaqMapperProvider;
        this.chatInteractorProvider = chatInteractorProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static FeedbackViewModel_Factory create(Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<OrderFaqMapper> orderFaqMapperProvider, Provider<ChatInteractor> chatInteractorProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new FeedbackViewModel_Factory(appProvider, navProvider, orderRepositoryProvider, orderFaqMapperProvider, chatInteractorProvider, dmPreferencesProvider);
    }

    public static FeedbackViewModel newInstance(Application app, Navigator nav, OrderRepository orderRepository, OrderFaqMapper orderFaqMapper, ChatInteractor chatInteractor, AppPreferences dmPreferences) {
        return new FeedbackViewModel(app, nav, orderRepository, orderFaqMapper, chatInteractor, dmPreferences);
    }

    @Override
    public FeedbackViewModel get() {
        // Left-to-right evaluation means the Providers are queried in constructor order, and a
        // failure in any of them stops creation.
        return newInstance(this.appProvider.get(), this.navProvider.get(), this.orderRepositoryProvider.get(), this.orderFaqMapperProvider.get(), this.chatInteractorProvider.get(), this.dmPreferencesProvider.get());
    }
}
