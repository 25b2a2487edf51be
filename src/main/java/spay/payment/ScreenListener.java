/*
 * Listener contract that receives BNPL events and answers requests keyed by a RequestKey.
 */
package spay.payment;

public interface ScreenListener {
    void onEvent(BnplEvent bnplEvent);
    Object onResult(RequestKey requestKey);
}
