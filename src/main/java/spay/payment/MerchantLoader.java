/*
 * AbstractLoader subclass that adds no members of its own.
 */
package spay.payment;

public final class MerchantLoader extends AbstractLoader {
}
