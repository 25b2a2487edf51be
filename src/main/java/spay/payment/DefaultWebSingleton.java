package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass and adds no members.
 */
public final class DefaultWebSingleton extends androidx.webkit.d {
    public static final DefaultWebSingleton INSTANCE = new DefaultWebSingleton();
}
