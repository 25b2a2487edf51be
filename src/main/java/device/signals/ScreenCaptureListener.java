/*
 * Counts screen captures by incrementing the shared ScreenCaptureCounter.count each time the
 * activity's screen capture callback fires.
 */
package device.signals;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    @Override
    public final void onScreenCaptured() {
        ScreenCaptureCounter.count.getAndIncrement();
    }
}
