/*
 * ViewState subtype with no fields, exposed as one shared static instance.
 */
package spay.payment;

public final class IdleState extends ViewState {
    public static final IdleState instance = new IdleState();
}
