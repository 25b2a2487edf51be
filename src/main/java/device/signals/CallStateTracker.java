/*
 * Reports a call state of 0, 1 or 2 by combining the current AudioManager mode with the last state
 * pushed by phone-state broadcast callbacks. onStop registers a DmPaletteBase200Property receiver
 * when READ_PHONE_STATE is granted, and onStart or finalization unregisters it. CollectorFactory
 * calls onStop when it creates a session. The callbacks and getValue share state and lastUpdate,
 * and a stored nonzero state is reused for up to callStateTtlMillis after its last update.
 */
package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Tracks phone-call state and exposes a compact call value.
 *
 * <p>Real-time transitions are observed through
 * {@link android.telephony.TelephonyManager#ACTION_PHONE_STATE_CHANGED} while the
 * receiver is registered. The collector also uses
 * {@link android.media.AudioManager#getMode()} and keeps a previously observed
 * value for a limited time.</p>
 */
public final class CallStateTracker extends InfoCollector implements LifecycleListener, DmPaletteBase200Property.CallStateListener {
    /** Time window for retaining a previously observed state when the audio mode gives no signal. */
    public static final long callStateTtlMillis = TimeUnit.MINUTES.toMillis(15L);

    /** Most recent update timestamp, used for TTL-based retention. */
    public Date lastUpdate;

    /** Receiver for phone state broadcasts, or null when not registered. */
    public DmPaletteBase200Property receiver;

    /** Last state reported by the phone state callbacks or the audio mode. */
    public int state = 0;

    /** Context used for broadcast registration. */
    @NonNull
    public final Context context;

    public CallStateTracker(@NonNull Context context) {
        super(zone.bi.mobile.fingerprint.api.InfoType.PhoneCallDirection);
        this.context = context;
    }

    @Override
    public final void onCallEvent(@NonNull Date before, @NonNull Date after) {
        // This callback and onOffhook set state 2, and every other callback sets 1, so state stays
        // 0 only until the first callback or audio-mode detection.
        this.lastUpdate = after;
        this.state = 2;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // Unregisters the receiver if one is still registered when the tracker is finalized.
            onStart();
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void onStart() {
        // The null check lets onStart run when nothing is registered. Clearing the field makes a
        // later onStop register a fresh receiver.
        if (this.receiver != null) {
            this.context.unregisterReceiver(receiver);
        }
        this.receiver = null;
    }

    @Override
    public final void onStop() {
        if (PermissionUtils.hasPermission(this.context, PermissionName.READ_PHONE_STATE.value())) {
            // An existing receiver is unregistered first, so repeated onStop calls leave only one
            // registered.
            if (this.receiver != null) {
                onStart();
            }
            this.receiver = new DmPaletteBase200Property(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            this.context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public final void onOffhook(@NonNull Date date) {
        this.lastUpdate = date;
        this.state = 2;
    }

    @Override
    public final void onRinging(@NonNull Date date) {
        this.lastUpdate = date;
        this.state = 1;
    }

    @Override
    public final void onCallDropped(@NonNull Date date) {
        this.lastUpdate = date;
        this.state = 1;
    }

    @Override
    public final void onIdle(@NonNull Date date) {
        this.lastUpdate = date;
        this.state = 1;
    }

    @Override
    public final void onCallEnded(@NonNull Date before, @NonNull Date after) {
        this.lastUpdate = after;
        this.state = 1;
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int detectedState = 0;
        if (audioManager != null) {
            int audioMode = audioManager.getMode();
            switch (audioMode) {
                case AudioManager.MODE_RINGTONE:
                    detectedState = 1;
                    break;
                case AudioManager.MODE_IN_CALL:
                case AudioManager.MODE_IN_COMMUNICATION:
                case AudioManager.MODE_CALL_SCREENING:
                case AudioManager.MODE_CALL_REDIRECT:
                case AudioManager.MODE_COMMUNICATION_REDIRECT:
                    detectedState = 1;

                    // Without the permission, a call mode always yields 1. With it, a nonzero
                    // callback state (1 or 2) replaces that value.
                    if (!PermissionUtils.hasPermission(this.context, PermissionName.READ_PHONE_STATE.value())) {
                        break;
                    }

                    if (this.state != 0) {
                        detectedState = this.state;
                    }
                    break;
            }
        }


        int result;
        // The audio mode gave a signal, so lastUpdate is refreshed to now, which restarts the
        // retention window.
        if (detectedState != 0) {
            this.lastUpdate = new Date();
            result = detectedState;
        } else {
            Date updateTime = this.lastUpdate;
            // Retention example: with no audio signal, state 2 and lastUpdate 10 minutes ago, 10 +
            // 15 minutes is still ahead of now, so 2 is returned. At 20 minutes ago the window has
            // passed and 0 is returned. A null lastUpdate means nothing has updated state yet, so
            // it is still 0.
            if (updateTime == null || (updateTime.getTime() + callStateTtlMillis) >= System.currentTimeMillis()) {
                result = this.state;
            } else {
                result = 0;
            }
        }

        // A zero result never overwrites state. An expired state is kept but stays hidden until a
        // new callback or audio signal refreshes lastUpdate.
        if (result != 0) {
            this.state = result;
        }

        return result;
    }
}
