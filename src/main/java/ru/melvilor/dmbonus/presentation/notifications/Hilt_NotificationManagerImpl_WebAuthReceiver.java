/*
 * Lazily fills a WebAuthReceiver's dependencies the first time it receives a broadcast, by getting
 * the component tied to the receiving context and passing itself to that component's injector. The
 * fields are set only after this base onReceive (or inject) has run, so a subclass must call it
 * before using them.
 */
package ru.melvilor.dmbonus.presentation.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_NotificationManagerImpl_WebAuthReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();
  // Marker for Hilt's bytecode injection into onReceive
  private final boolean onReceiveBytecodeInjectionMarker;

  public Hilt_NotificationManagerImpl_WebAuthReceiver() {
    onReceiveBytecodeInjectionMarker = false;
  }

  /**
   * Double-checked locking: the volatile flag lets later calls skip the lock, and the second check
   * under the lock stops two concurrent first calls from injecting twice.
   */
  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NotificationManagerImpl_WebAuthReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationManagerImpl_WebAuthReceiver((NotificationManagerImpl.WebAuthReceiver) this);
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
