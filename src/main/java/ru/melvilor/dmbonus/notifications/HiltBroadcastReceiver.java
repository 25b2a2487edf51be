/*
 * Base receiver that injects itself, as a WebAuthReceiver, through the application's generated
 * component. It fails with IllegalArgumentException when the application does not expose such a
 * component.
 */
package ru.melvilor.dmbonus.notifications;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class HiltBroadcastReceiver extends BroadcastReceiver {

  public volatile boolean injected = false;

  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injects the receiver once, on the first broadcast.
    if (!injected) {
      // The lock and the second check keep two broadcasts that arrive together from both running
      // injection.
      synchronized (lock) {
        if (!injected) {
          Application application = dagger.hilt.android.internal.Contexts.getApplication(context.getApplicationContext());
          // Only an application that implements the generated component manager can provide the
          // injector; anything else is reported with its class name.
          if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            ((WebAuthReceiverInjector) ((dagger.hilt.internal.GeneratedComponentManager) application).generatedComponent()).inject((WebAuthReceiver) this);
          } else {
            throw new IllegalArgumentException(
                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                    + application.getClass());
          }
          // The flag is set only after inject succeeds. If injection throws, the flag stays false
          // and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
