/*
 * Stateless class whose only member is one shared INSTANCE.
 */
package spay.payment;

public final class ClickEvent2 {
    public static final ClickEvent2 INSTANCE = new ClickEvent2();
}
