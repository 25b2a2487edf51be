/*
 * Fills the two push messaging services by assigning their fields straight from the app-wide
 * component, with one overload per service type.
 */
package ru.melvilor.dmbonus.services.app;

import ru.melvilor.dmbonus.push.FirebaseMessagingServiceImpl;
import ru.melvilor.dmbonus.push.FirebaseServiceInjector;
import ru.melvilor.dmbonus.push.HuaweiMessagingServiceImpl;
import ru.melvilor.dmbonus.push.HuaweiServiceInjector;
import ru.melvilor.dmbonus.push.PushHandler;

public final class MessagingServiceInjector implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, FirebaseServiceInjector, HuaweiServiceInjector {

  public final AppComponentImpl singletonComponent;

  public MessagingServiceInjector(AppComponentImpl singletonComponent) {

    this.singletonComponent = singletonComponent;
  }

  @Override
  public final void injectService(FirebaseMessagingServiceImpl instance) {
    // The Firebase service also gets the chat repository; the Huawei overload assigns only three
    // fields.
    instance.pushTokenRepository = singletonComponent.pushProvider.get();
    instance.chatRepository = singletonComponent.chatDomainRepository.get();
    instance.subscriptionsInteractor = singletonComponent.createSubscriptionsUseCase();
    instance.messagingServiceDelegate = createMessageHandler();
  }

  @Override
  public final void injectService(HuaweiMessagingServiceImpl instance) {
    // Assignment order differs from the Firebase overload but does not matter, since each field is
    // set independently.
    instance.messagingServiceDelegate = createMessageHandler();
    instance.pushTokenRepository = singletonComponent.pushProvider.get();
    instance.subscriptionsInteractor = singletonComponent.createSubscriptionsUseCase();
  }

  /**
   * Builds a new PushHandler on every call, so each injected service gets its own handler, while
   * the preferences, chat repository and resources it uses come from the app component's
   * providers.
   */
  public final PushHandler createMessageHandler() {
    return new PushHandler(singletonComponent.context(), singletonComponent.preferencesProvider.get(), singletonComponent.chatDomainRepository.get(), singletonComponent.createImageHandler(), singletonComponent.resourcesProvider.get());
  }
}
