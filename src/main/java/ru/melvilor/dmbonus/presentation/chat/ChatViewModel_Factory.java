/*
 * Builds ChatViewModel instances from eight dependency providers. The constructor and create()
 * only store the providers and call none of them. Each get() then reads one value from every
 * provider and hands the values to newInstance in the constructor's order, and newInstance calls
 * the ChatViewModel constructor. Because get() runs newInstance on every call, two calls yield two
 * separate ViewModels. Whether those ViewModels share dependencies depends only on what each
 * provider returns.
 */
package ru.melvilor.dmbonus.presentation.chat;

import android.app.Application;

import deeplinks.DeepLinkHandler;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import interactors.ChatInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.chat.ChatMapper;
import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewModel_Factory implements Provider<ChatViewModel> {
  // Providers are held instead of values, so no dependency is resolved until get() runs.
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ChatInteractor> interactorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ChatMapper> mapperProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public ChatViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ChatInteractor> interactorProvider,
      Provider<Exchanger> exchangerProvider, Provider<ChatMapper> mapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.interactorProvider = interactorProvider;
    this.exchangerProvider = exchangerProvider;
    this.mapperProvider = mapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public ChatViewModel get() {
    // Argument order must match newInstance's parameter list, and each provider is queried once
    // per call.
    return newInstance(appProvider.get(), navProvider.get(), interactorProvider.get(), exchangerProvider.get(), mapperProvider.get(), dmPreferencesProvider.get(), notificationManagerProvider.get(), deepLinkProvider.get());
  }

  // Static alternative to the constructor with the same parameter order; it adds no caching, so
  // each call returns a new factory.
  public static ChatViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ChatInteractor> interactorProvider,
      Provider<Exchanger> exchangerProvider, Provider<ChatMapper> mapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new ChatViewModel_Factory(appProvider, navProvider, interactorProvider, exchangerProvider, mapperProvider, dmPreferencesProvider, notificationManagerProvider, deepLinkProvider);
  }

  // Lets a caller that already holds every dependency build a ChatViewModel directly, with no
  // providers involved.
  public static ChatViewModel newInstance(Application app, Navigator nav, ChatInteractor interactor,
      Exchanger exchanger, ChatMapper mapper, AppPreferences dmPreferences,
      NotificationManager notificationManager, DeepLinkHandler deepLink) {
    return new ChatViewModel(app, nav, interactor, exchanger, mapper, dmPreferences, notificationManager, deepLink);
  }
}
