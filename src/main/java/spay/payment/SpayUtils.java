/*
 * Singleton with no members, reachable through INSTANCE.
 */
package spay.payment;

public final class SpayUtils {
    public static final SpayUtils INSTANCE = new SpayUtils();
}
