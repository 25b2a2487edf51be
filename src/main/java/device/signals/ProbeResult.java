/*
 * Holder with final fields that groups an int array of values, a Probe and a CountDownLatch so
 * they are passed as one object.
 */
package device.signals;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.Probe;

public final class ProbeResult {
    public final int[] values;
    public final Probe target;
    public final CountDownLatch latch;

    public ProbeResult(CountDownLatch countDownLatch, Probe probe, int[] result) {
        this.values = result;
        this.target = probe;
        this.latch = countDownLatch;
    }
}
