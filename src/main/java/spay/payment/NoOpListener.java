/*
 * ScreenListener that ignores every event and answers every result request with Boolean.TRUE,
 * whatever the key.
 */
package spay.payment;

public final class NoOpListener implements ScreenListener {
    @Override
    public void onEvent(BnplEvent bnplEvent) {
    }

    @Override
    public Object onResult(RequestKey requestKey) {
        return Boolean.TRUE;
    }
}
