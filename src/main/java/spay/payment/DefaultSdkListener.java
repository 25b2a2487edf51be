/*
 * Stateless SdkListener exposed as one shared static instance.
 */
package spay.payment;

public final class DefaultSdkListener implements SdkListener {
    public static final DefaultSdkListener instance = new DefaultSdkListener();
}
