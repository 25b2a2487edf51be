/*
 * MerchantOptionsRepository backed by a mutable init config field, which is null until assigned.
 */
package spay.payment;

import spay.sdk.api.SPaySdkInitConfig;

public final class SdkInitConfigHolder implements MerchantOptionsRepository {
    public SPaySdkInitConfig initConfig;
}
