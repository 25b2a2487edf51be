/*
 * RepeatingTask uses this as its expiry callback. It drops any held audio focus, clearing
 * hasFocus, and then requests focus again.
 */
package device.signals;

/**
 * Abandons held focus, if any, and requests focus again.
 */
public final class PendingFlushRunnable implements Runnable {
    public final AudioFocusController owner;

    public PendingFlushRunnable(AudioFocusController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AudioFocusController target = owner;
        if (target.hasFocus) {
            target.abandonFocus(target);
            target.hasFocus = false;
        }

        // Runs whether or not focus was held.
        target.requestFocus();
    }
}
