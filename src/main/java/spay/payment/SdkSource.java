/*
 * Interface that declares no members of its own.
 */
package spay.payment;

public interface SdkSource {
}
