/*
 * IntListener that ignores every value it receives.
 */
package spay.payment;

public final class NoOpIntListener implements IntListener {
    @Override
    public void onValue(int value) {
        // No-op
    }
}
