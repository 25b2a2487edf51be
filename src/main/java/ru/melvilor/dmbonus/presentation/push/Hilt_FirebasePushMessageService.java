/*
 * Base service that injects FirebasePushMessageService's fields from a Hilt
 * ServiceComponentManager at onCreate. The manager is created lazily on first use.
 * generatedComponent() is cast to the service's injector interface to fill the fields once.
 */
package ru.melvilor.dmbonus.presentation.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import kv.b_2;

public abstract class Hilt_FirebasePushMessageService extends FirebaseMessagingService implements b_2 {
  /**
   * Volatile so that a thread seeing a non-null reference outside the lock also sees a fully built
   * manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before the superclass onCreate, so fields are set by the time its startup
    // code runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return serviceComponentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public b_2 componentManager() {
    return serviceComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final ServiceComponentManager serviceComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag makes later calls on the same instance do nothing, so fields are not injected
    // again.
    if (!injected) {
      injected = true;
      ((FirebasePushMessageService_GeneratedInjector) generatedComponent()).injectFirebasePushMessageService((FirebasePushMessageService) this);
    }
  }
}
