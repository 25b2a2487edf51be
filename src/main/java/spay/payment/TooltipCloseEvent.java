/*
 * Subclass of androidx.webkit.d with no members, exposed as one shared static instance.
 */
package spay.payment;

public final class TooltipCloseEvent extends androidx.webkit.d {
    public static final TooltipCloseEvent instance = new TooltipCloseEvent();
}
