/*
 * Abstract base type for screen events; it declares no members.
 */
package spay.payment;

public abstract class ScreenEvent {
}
