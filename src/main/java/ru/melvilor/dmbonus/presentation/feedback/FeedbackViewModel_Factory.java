package ru.melvilor.dmbonus.presentation.feedback;

import android.app.Application;

import preferences.DmPreferences;

import navigation.Navigator;

import order.OrderRepository;

import pw.a_2;

import chat.ChatInteractor;

import ru.melvilor.dmbonus.mapper.orderfaq.OrderFaqMapper;

/**
 * Assembles a FeedbackViewModel from six dependency sources. Each get() builds a new view model,
 * so any sharing must come from the sources themselves.
 */
public final class FeedbackViewModel_Factory implements a_2<FeedbackViewModel> {
    private final a_2<Application> appProvider;
    private final a_2<ChatInteractor> chatInteractorProvider;
    private final a_2<DmPreferences> dmPreferencesProvider;
    private final a_2<Navigator> navProvider;
    private final a_2<OrderFaqMapper> orderFaqMapperProvider;
    private final a_2<OrderRepository> orderRepositoryProvider;

    /**
     * Navigator comes second here, unlike the other factories. The order matches the
     * FeedbackViewModel constructor, not the alphabetical field order.
     */
    public FeedbackViewModel_Factory(a_2<Application> appProvider, a_2<Navigator> navProvider, a_2<OrderRepository> orderRepositoryProvider, a_2<OrderFaqMapper> orderFaqMapperProvider, a_2<ChatInteractor> chatInteractorProvider, a_2<DmPreferences> dmPreferencesProvider) {
        this.appProvider = appProvider;
        this.navProvider = navProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.orderFaqMapperProvider = orderFaqMapperProvider;
        this.chatInteractorProvider = chatInteractorProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static FeedbackViewModel_Factory create(a_2<Application> appProvider, a_2<Navigator> navProvider, a_2<OrderRepository> orderRepositoryProvider, a_2<OrderFaqMapper> orderFaqMapperProvider, a_2<ChatInteractor> chatInteractorProvider, a_2<DmPreferences> dmPreferencesProvider) {
        return new FeedbackViewModel_Factory(appProvider, navProvider, orderRepositoryProvider, orderFaqMapperProvider, chatInteractorProvider, dmPreferencesProvider);
    }

    public static FeedbackViewModel newInstance(Application app, Navigator nav, OrderRepository orderRepository, OrderFaqMapper orderFaqMapper, ChatInteractor chatInteractor, DmPreferences dmPreferences) {
        return new FeedbackViewModel(app, nav, orderRepository, orderFaqMapper, chatInteractor, dmPreferences);
    }

    @Override
    public FeedbackViewModel get() {
        // Sources are read in constructor order on every call. If one get() throws, no view model
        // is created.
        return newInstance(this.appProvider.get(), this.navProvider.get(), this.orderRepositoryProvider.get(), this.orderFaqMapperProvider.get(), this.chatInteractorProvider.get(), this.dmPreferencesProvider.get());
    }
}
