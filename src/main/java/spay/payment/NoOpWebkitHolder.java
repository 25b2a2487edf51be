/*
 * Singleton subclass of androidx.webkit.d that adds nothing.
 */
package spay.payment;

public final class NoOpWebkitHolder extends androidx.webkit.d {
    public static final NoOpWebkitHolder INSTANCE = new NoOpWebkitHolder();
}
