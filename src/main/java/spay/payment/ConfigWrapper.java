/*
 * Holder for a single SdkConfig reference, fixed at construction.
 */
package spay.payment;

public final class ConfigWrapper {
    public final SdkConfig config;

    public ConfigWrapper(SdkConfig config) {
        this.config = config;
    }
}
