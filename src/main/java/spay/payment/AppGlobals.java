/*
 * Holds process-wide static session, config and counter slots. Nothing here assigns them, so they
 * start as null and 0.
 */
package spay.payment;

public final class AppGlobals {
    public static SessionHolder sharedSession;
    public static SdkConfig sharedConfig;
    public static int sharedCount;
    public static final AppGlobals INSTANCE = new AppGlobals();
}
