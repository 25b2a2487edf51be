/*
 * ViewState subtype with no fields, exposed as one shared static instance.
 */
package spay.payment;

public final class EmptyState extends ViewState {
    public static final EmptyState instance = new EmptyState();
}
