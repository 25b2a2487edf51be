/*
 * Runs one deferred action on its target: kind 0 asks an AudioFocusController for focus, and any
 * other kind hands a MaterialTimePicker to its static b method.
 */
package device.signals;

import com.google.android.material.timepicker.MaterialTimePicker;

/**
 * Runnable that runs one of two deferred actions on its target, chosen by {@code kind}.
 */

public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        // The target must match the kind, since each branch casts it; a mismatched pair throws
        // ClassCastException when run.
        switch (kind) {
            case 0:
                AudioFocusController audioFocusController = (AudioFocusController) target;
                audioFocusController.requestFocus();
                break;
            default:
                // MaterialTimePicker
                MaterialTimePicker timePicker = (MaterialTimePicker) target;
                MaterialTimePicker.b(timePicker);
                break;
        }
    }

}
