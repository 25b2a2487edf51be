/*
 * Marker interface that declares no members.
 */
package spay.payment;

public interface LoggingContract {
}
