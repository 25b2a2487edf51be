/*
 * Holder for a single SdkConfig reference, fixed at construction.
 */
package spay.payment;

public final class SdkConfigHolder {
    public final SdkConfig config;

    public SdkConfigHolder(SdkConfig config) {
        this.config = config;
    }
}
