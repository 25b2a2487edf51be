package device.signals;

/**
 * Re-applies the current mode and, when it changed, stops the scheduler,
 * abandons held focus and requests focus again.
 */
public final class ModeChangeRunnable implements Runnable {
    public final AudioFocusController owner;

    public ModeChangeRunnable(AudioFocusController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AudioFocusController target = owner;
        synchronized (target) {
            int newMode = target.stateListener.getMode();
            boolean changed = target.applyMode(newMode, true);
            if (changed) {
                target.scheduler.stop();
                if (target.hasFocus) {
                    target.abandonFocus(target);
                    target.hasFocus = false;
                }

                target.requestFocus();
            }
        }
    }
}
