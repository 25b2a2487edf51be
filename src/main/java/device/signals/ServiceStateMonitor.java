/*
 * Registers and unregisters a TelephonyCallback that writes service state into the
 * PhoneStateSampler reached through a StateHolder. On each change the listener stores the state
 * and the time, calls stopListening, and counts down serviceStateLatch. That releases any thread
 * waiting on the latch. unregisterCallback ignores a null listener, so it can be called even when
 * registration never happened.
 */
package device.signals;

import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public interface ServiceStateMonitor {

    static void unregisterCallback(@NonNull final TelephonyManager telephonyManager,
                                   final ServiceStateListener listener) {
        if (listener != null) {
            telephonyManager.unregisterTelephonyCallback(listener);
        }
    }

    static ServiceStateListener registerCallback(@NonNull final TelephonyManager telephonyManager,
                                                 @NonNull final androidx.media3.exoplayer.audio.e0 executor,
                                                 @NonNull final StateHolder stateHolder) {
        // The returned listener must be kept and passed to unregisterCallback later.
        final ServiceStateListener callback = new ServiceStateListener(stateHolder);
        telephonyManager.registerTelephonyCallback(executor, callback);
        return callback;
    }

    final class ServiceStateListener extends TelephonyServiceStateCallback implements
            ServiceStateMonitor {

        public final StateHolder holder;

        public ServiceStateListener(final StateHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onServiceStateChanged(@NonNull final ServiceState serviceState) {
            final PhoneStateSampler sampler = this.holder.sampler;
            sampler.serviceState = serviceState;
            // The time is wall-clock milliseconds.
            sampler.serviceStateTime = System.currentTimeMillis();

            sampler.stopListening();
            // The latch is counted down last, after the state and time are written, so a thread
            // released from await sees both.
            final CountDownLatch countDownLatch = sampler.serviceStateLatch;
            // A null latch means no thread is waiting, so the update is only stored.
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }
}
