/*
 * Abstract Feature base that adds no members of its own.
 */
package spay.payment;

public abstract class BaseFeature implements Feature {
}
