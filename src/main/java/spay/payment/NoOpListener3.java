/*
 * Listener that ignores every event and answers every handle call with Boolean.TRUE.
 */
package spay.payment;

public final class NoOpListener3 implements ScreenListener {
    @Override // spay.payment.ScreenListener
    public final void onEvent(BnplEvent bnplEvent) {
    }

    @Override // spay.payment.ScreenListener
    public final Object handle(EventInput eventInput) {
        return Boolean.TRUE;
    }
}
