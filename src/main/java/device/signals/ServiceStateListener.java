/*
 * PhoneStateListener that hands each reported ServiceState to its PhoneStateSampler and ends the
 * sampler's wait.
 */
package device.signals;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import java.util.concurrent.CountDownLatch;

public final class ServiceStateListener extends PhoneStateListener {
    public final PhoneStateSampler owner;

    public ServiceStateListener(PhoneStateSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        PhoneStateSampler sampler = this.owner;
        // Stores the state with its timestamp, stops listening, then releases the latch, so the
        // waiting requestServiceState call finds the new state when it resumes.
        sampler.serviceState = serviceState;
        sampler.serviceStateTime = System.currentTimeMillis();
        sampler.stopListening();
        CountDownLatch countDownLatch = sampler.serviceStateLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}
