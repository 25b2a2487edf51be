/*
 * Marker subtype of BnplEvent that declares no members of its own.
 */
package spay.payment;

public interface BnplSubEvent extends BnplEvent {
}
