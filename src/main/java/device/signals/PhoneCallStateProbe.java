/*
 * Reports a small integer call state under d.PhoneCallState by combining the audio manager's
 * current mode with the last state seen by a PHONE_STATE broadcast receiver. onStop registers a
 * PhoneStateReceiver when READ_PHONE_STATE is granted, and onStart and finalize unregister it. The
 * receiver's callbacks update lastState and stateChangedAt. collect prefers an active audio mode,
 * then reports 3 for a recent change within HOLD_MILLIS, then falls back to the receiver's state.
 */
package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.d;

public final class PhoneCallStateProbe extends InfoCollector implements LifecycleListener, PhoneStateReceiver.Listener {
    /**
     * This is the window after a state change during which an idle reading is reported as 3. The
     * static block sets it to 15 minutes.
     */
    public static final long HOLD_MILLIS;
    public int lastState;
    public Date stateChangedAt;
    @NonNull
    public final Context context;
    public PhoneStateReceiver receiver;

    /**
     * Ringing and outgoing both map to 2, offhook to 1, and idle, call changes and call endings to
     * 0. Each callback stores the broadcast time so collect can apply HOLD_MILLIS.
     */
    @Override
    public final void onRinging(@NonNull Date changedAt) {
        this.lastState = 2;
        this.stateChangedAt = changedAt;
    }

    @Override
    public final void onIdle(@NonNull Date changedAt) {
        this.lastState = 0;
        this.stateChangedAt = changedAt;
    }

    @Override
    public final void onOffhook(@NonNull Date changedAt) {
        this.lastState = 1;
        this.stateChangedAt = changedAt;
    }

    @Override
    public final void onOutgoing(@NonNull Date changedAt) {
        this.lastState = 2;
        this.stateChangedAt = changedAt;
    }

    @Override
    public final void onCallChanged(@NonNull Date startedAt, @NonNull Date changedAt) {
        this.lastState = 0;
        this.stateChangedAt = changedAt;
    }

    @Override
    public final void onCallEnded(@NonNull Date startedAt, @NonNull Date changedAt) {
        this.lastState = 0;
        this.stateChangedAt = changedAt;
    }

    public PhoneCallStateProbe(@NonNull Context context) {
        super(d.PhoneCallState);
        this.context = context;
    }

    @Override
    public final void finalize() throws Throwable {
        // Unregisters the receiver if it is still registered, so a collected probe does not leave
        // it registered with the context.
        try {
            this.onStart();
        } finally {
            super.finalize();
        }

    }

    @Override
    public final void onStart() {
        if (this.receiver != null) {
            // Clearing the field after unregistering makes a second call do nothing.
            this.context.unregisterReceiver(this.receiver);
        }

        this.receiver = null;
    }

    @Override
    public final void onStop() {
        Context context = this.context;
        String permission = PermissionName.READ_PHONE_STATE.getPermission();
        if (PermissionUtils.hasPermission(context, permission)) {
            // Any earlier receiver is unregistered first, so repeated calls never leave two
            // receivers registered.
            if (this.receiver != null) {
                this.onStart();
            }

            this.receiver = new PhoneStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            context.registerReceiver(this.receiver, filter);
        }
    }

    @Override
    @SuppressLint({"MissingPermission", "SwitchIntDef"})
    @NonNull
    public final Serializable collect() throws FingerprintException {
        Context context = this.context;
        int state = 0;
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        if (audioManager != null) {
            // MODE_RINGTONE (1) maps to 1, and modes 2 through 6, starting with MODE_IN_CALL, map
            // to 2. MODE_NORMAL and unknown modes leave 0.
            switch (audioManager.getMode()) {
                case 1:
                    state = 1;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    state = 2;
                    break;
                default:
                    state = 0;
            }
        }

        // 3 marks a recent state change whose current state is not known
        if (state != 0) {
            // An active audio mode restarts the hold window from now.
            this.stateChangedAt = new Date();
        } else if (this.lastState == 0 && this.stateChangedAt != null && System.currentTimeMillis() < this.stateChangedAt.getTime() + HOLD_MILLIS) {
            state = 3;
        } else {
            // With the permission granted, the receiver's last state is used. Without it, only a
            // recent change can be signalled, and otherwise 0 is returned.
            if (PermissionUtils.hasPermission(context, PermissionName.READ_PHONE_STATE.getPermission())) {
                state = this.lastState;
            } else if (this.stateChangedAt != null && System.currentTimeMillis() < this.stateChangedAt.getTime() + HOLD_MILLIS) {
                state = 3;
            }
        }

        // 3 is never stored, so lastState keeps a real state for the next comparison.
        if (state != 3) {
            this.lastState = state;
        }
        return state;
    }

    static {
        HOLD_MILLIS = TimeUnit.MINUTES.toMillis(15L);
    }
}
