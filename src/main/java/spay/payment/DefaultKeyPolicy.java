/*
 * KeyPolicy subclass shared through one eagerly created static instance.
 */
package spay.payment;

public final class DefaultKeyPolicy extends KeyPolicy {
    public static final DefaultKeyPolicy instance = new DefaultKeyPolicy();
}
