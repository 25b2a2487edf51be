/*
 * Tracks the platform audio mode as an AudioMode value and notifies registered listeners when it
 * changes. The constructor seeds mode from the AudioManager, and updateMode maps raw mode ints and
 * fires callbacks. restartHandler gives subclasses a Handler on a fresh background thread.
 * release, which also runs on finalization, clears listeners and stops that thread.
 */
package device.signals;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AudioStateListenerBase implements AudioFocusListener {
    @NonNull
    public final AudioManager audioManager;

    /**
     * Starts as Invalid, and unrecognised raw modes also map to Invalid, so such a mode never
     * counts as a change from this start.
     */
    public AudioMode mode = AudioMode.Invalid;

    public HandlerThread thread;

    /**
     * Copy-on-write set, so the notify loop walks a snapshot and a listener may add or remove
     * itself inside onModeChanged.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    public AudioStateListenerBase(@NonNull AudioManager manager) {
        audioManager = manager;
        // No listener can be registered yet, so passing notify here only records the starting
        // mode.
        updateMode(manager.getMode(), true);
    }

    @Override
    public void addListener(@NonNull AudioModeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull AudioModeListener listener) {
        listeners.remove(listener);
    }

    @NonNull
    public final Handler restartHandler() {
        // The old thread delivers messages already due and then stops, so Handlers returned by
        // earlier calls no longer run new work.
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
        thread = new HandlerThread("AudioStateBaseListener");
        thread.start();
        return new Handler(thread.getLooper());
    }

    public final boolean updateMode(int value, boolean notify) {
        AudioMode audioMode = AudioMode.Invalid;
        switch (value) {
            case AudioManager.MODE_NORMAL:
                audioMode = AudioMode.Normal;
                break;
            case AudioManager.MODE_RINGTONE:
                audioMode = AudioMode.Ringtone;
                break;
            case AudioManager.MODE_IN_CALL:
            case AudioManager.MODE_CALL_REDIRECT:
                audioMode = AudioMode.InCall;
                break;
            case AudioManager.MODE_CALL_SCREENING:
                audioMode = AudioMode.CallScreen;
                break;
            case AudioManager.MODE_IN_COMMUNICATION:
            case AudioManager.MODE_COMMUNICATION_REDIRECT:
                audioMode = AudioMode.InVoipCall;
        }

        // Example: with mode InCall, a raw MODE_CALL_REDIRECT maps to InCall again, so result is
        // false and nobody is notified.
        boolean result = mode != audioMode;
        if (result) {
            mode = audioMode;
            if (notify) {
                for (Callback callback : (CopyOnWriteArraySet<Callback>) listeners) {
                    callback.onModeChanged(mode);
                }
            }
        }

        return result;
    }

    public void release() {
        listeners.clear();
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
