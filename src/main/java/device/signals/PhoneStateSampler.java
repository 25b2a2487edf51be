/*
 * Gets the telephony ServiceState on demand, reusing a result younger than one second. Otherwise
 * it starts a HandlerThread, registers a telephony callback on API 31 and up or starts a
 * PhoneStateListener on that thread below it, and blocks up to one second on a latch that
 * ServiceStateListener counts down. stopListening is synchronized and guarded by the listening
 * flag, so it unregisters only once, whether the listener or the waiting caller reaches it first.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PhoneStateSampler {

    @NonNull
    public final Context context;
    public final TelephonyManager telephonyManager;
    public ServiceState serviceState;
    public CountDownLatch serviceStateLatch;
    public ServiceStateListener listener;
    public boolean listening;
    public Handler listenerHandler;
    public HandlerThread listenerThread;
    public ServiceStateMonitor.Cookie registration;
    public long serviceStateTime;
    public static final HashSet REQUIRED_PERMISSIONS =
            SetUtils.setOf(new PermissionName[]{PermissionName.READ_PHONE_STATE, PermissionName.ACCESS_COARSE_LOCATION});

    public PhoneStateSampler(@NonNull Context context, @NonNull TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public final ServiceState requestServiceState() {
        ServiceState state;
        // Cache window is 1000 ms: a state stored at 5000 ms is reused at 5800 ms but not at 6000
        // ms.
        if (serviceState != null && serviceStateTime + 1000L > System.currentTimeMillis()) {
            state = serviceState;
        } else {
            state = null;
        }

        // Without a cached state, listen on a background thread and wait at most one second
        if (state == null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            // A new latch is created for each request before the listener is registered, so the
            // callback has a latch to count down.
            serviceStateLatch = new CountDownLatch(1);
            synchronized (this) {
                listening = true;

                listenerThread = new HandlerThread("PhoneStateListener");
                listenerThread.start();

                Handler handler = new Handler(listenerThread.getLooper());
                listenerHandler = handler;
                if (Build.VERSION.SDK_INT >= 31) {
                    registration = ServiceStateMonitor.registerCallback(telephonyManager, new androidx.media3.exoplayer.audio.e0(handler), new ServiceStateCallback(this));
                } else {
                    handler.post(new ListenerStartTask(this, 0));
                }
            }

            try {
                // The await result is ignored: after a timeout or interrupt the field is returned
                // as it stands, which can be null or a state older than one second.
                serviceStateLatch.await(1000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }

            stopListening();
            return serviceState;
        }
        return state;
    }

    public final synchronized void stopListening() {
        if (listening) {
            listening = false;
            if (Build.VERSION.SDK_INT >= 31) {
                ServiceStateMonitor.unregisterCallback(telephonyManager, registration);
                registration = null;
            } else {
                listenerHandler.post(new ListenerStopTask(this));
            }
            // quitSafely lets the stop task already posted to this thread run before its looper
            // ends.
            listenerThread.quitSafely();
        }
    }
}
