/*
 * Class with no members, so it carries no state or behaviour.
 */
package spay.payment;

public final class EmptyPlaceholder {
}
