/*
 * KeyPolicy subclass shared through one eagerly created static instance.
 */
package spay.payment;

public final class DefaultPolicy extends KeyPolicy {
    public static final DefaultPolicy instance = new DefaultPolicy();
}
