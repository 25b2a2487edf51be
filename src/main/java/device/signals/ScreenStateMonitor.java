/*
 * Tracks whether the screen is on and unlocked while audio listeners exist, and drives callback
 * with DelayedScreenCheck runs. Adding a listener runs onChange: it updates the audio mode,
 * computes screenOn, registers a fresh ScreenReceiver and starts or stops callback. ScreenReceiver
 * then updates screenOn from screen broadcasts. Removing the last listener, or calling release,
 * unregisters the receiver and stops callback. updateMode is always called under this object's
 * lock, the same lock DelayedScreenCheck takes.
 */
package device.signals;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.view.Display;

import androidx.annotation.NonNull;

public final class ScreenStateMonitor extends AudioStateListenerBase {

  public final Context context;
  public final RepeatingTask callback;

  public ScreenReceiver receiver;
  public boolean screenOn;

  public ScreenStateMonitor(@NonNull final Context context, @NonNull final AudioManager audioManager, @NonNull final RepeatingTask callback) {
    super(audioManager);
    this.context = context;
    this.callback = callback;
  }

  @Override
  public final void addListener(@NonNull final AudioListener listener) {
    super.addListener(listener);
    // Every added listener triggers onChange at once, so it sees the current mode and the receiver
    // is registered.
    onChange();
  }

  @Override
  public final void onChange() {
    // With no listeners, nothing is checked, registered or started.
    if (!listeners.isEmpty()) {
      synchronized (this) {
        updateMode(audioManager.getMode(), true);
      }
      final Context context = this.context;
      final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
      final KeyguardManager kg = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
      // If either system service is missing, the screen counts as off, so callback is stopped
      // below.
      if (displayManager == null || kg == null) {
        screenOn = false;
      } else {
        screenOn = false;
        // The first display not in STATE_OFF decides: screenOn becomes true only if the keyguard
        // is unlocked. A lit but locked screen gives false, and all displays off also gives false.
        for (final Display display : displayManager.getDisplays()) {
          if (display.getState() != Display.STATE_OFF) {
            screenOn = !kg.isKeyguardLocked();
            break;
          }
        }
      }
      // The old receiver is unregistered first, so repeated onChange calls leave one receiver
      // registered, not one per call.
      if (receiver != null) {
        context.unregisterReceiver(receiver);
        receiver = null;
      }
      final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      receiver = new ScreenReceiver();
      context.registerReceiver(receiver, filter);
      // When screenOn is true, a DelayedScreenCheck is handed to callback with 3000 and 0.
      // Otherwise callback is stopped.
      if (screenOn) {
        callback.start(new DelayedScreenCheck(this), 3000L, 0L, null);
      } else {
        callback.stop();
      }
    }
  }

  @Override
  public final void removeListener(@NonNull final AudioListener listener) {
    super.removeListener(listener);
    // Teardown happens only when the last listener leaves; with others remaining, the receiver and
    // callback stay active.
    if (listeners.isEmpty()) {
      if (receiver != null) {
        context.unregisterReceiver(receiver);
        receiver = null;
      }
      callback.stop();
    }
  }

  @Override
  public final void release() {
    // Unlike removeListener, release tears down whatever the listener count.
    super.release();
    if (receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
    callback.stop();
  }

  /**
   * Inner receiver that writes the outer screenOn from broadcasts. SCREEN_ON sets it true without
   * the keyguard check onChange makes; other actions are ignored.
   */
  public final class ScreenReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context ignored, final Intent intent) {
      final String action = intent.getAction();
      if (Intent.ACTION_SCREEN_OFF.equals(action)) {
        screenOn = false;
        callback.stop();
      } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        screenOn = true;
        callback.start(new DelayedScreenCheck(ScreenStateMonitor.this), 3000L, 0L, null);
      }
    }
  }
}
