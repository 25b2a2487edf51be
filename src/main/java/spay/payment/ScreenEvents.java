/*
 * UiEvent subtype that adds no methods of its own.
 */
package spay.payment;

public interface ScreenEvents extends UiEvent {
}
