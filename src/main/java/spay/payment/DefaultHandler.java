/*
 * KeyPolicy that is also a PolicyHandler, shared through one eagerly created instance.
 */
package spay.payment;

public final class DefaultHandler extends KeyPolicy implements PolicyHandler {
    public static final DefaultHandler instance = new DefaultHandler();
}
