/*
 * Keeps three BNPL switches that arrive as events and combines them into answers for PaymentSource
 * options. onEvent stores the latest value for the merchant, bank or user switch, and isEnabled
 * reads them, so an answer reflects only events already received. All three start false, so before
 * any event every PaymentSource reports false.
 */
package spay.payment;

import kotlin.NoWhenBranchMatchedException;

public final class BnplFeatureHandler implements ScreenListener {
    public boolean isBnplEnabledByMerch;
    public boolean isBnplEnabledByBank;
    public boolean isBnplEnabledByUser;

    @Override
    public final void onEvent(BnplEvent bnplEvent) {
        Object obj;
        // Events that are not BaseFeature, or are a BaseFeature of another subtype, change
        // nothing.
        if (bnplEvent instanceof BaseFeature) {
            obj = (BaseFeature) bnplEvent;
        } else {
            obj = null;
        }
        if (obj != null) {
            BaseFeature baseFeature = (BaseFeature) bnplEvent;
            if (baseFeature instanceof IsEnabledByBank) {
                this.isBnplEnabledByBank = ((IsEnabledByBank) baseFeature).isEnabled;
            } else if (baseFeature instanceof IsEnabledByMerchant) {
                this.isBnplEnabledByMerch = ((IsEnabledByMerchant) baseFeature).isEnabled;
            } else if (baseFeature instanceof IsEnabledByUser) {
                this.isBnplEnabledByUser = ((IsEnabledByUser) baseFeature).value;
            }
        }
    }

    @Override
    public final Object isEnabled(FeatureOption featureOption) {
        boolean z = false;
        if (featureOption instanceof PaymentSource) {
            // Ordinal 0 is BY_SYSTEM and ordinal 1 is BY_USER; any other ordinal throws.
            int ordinal = ((PaymentSource) featureOption).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                return Boolean.valueOf(this.isBnplEnabledByUser);
            }
            // BY_SYSTEM needs both the merchant and the bank switch; for example, merchant true
            // and bank false gives false, whatever the user switch holds.
            if (this.isBnplEnabledByMerch && this.isBnplEnabledByBank) {
                z = true;
            }
            return Boolean.valueOf(z);
        }
        // A null or non-PaymentSource option throws, and the message is its String.valueOf text,
        // so null gives the message null.
        throw new UnknownFeatureOptionException(String.valueOf(featureOption));
    }

    @Override
    public final String toString() {
        // The literal pieces name the three flags plus isBnplEnabledByConfig, which is written as
        // true in the text and is not read from a field.
        boolean isBnplEnabledByMerch = this.isBnplEnabledByMerch;
        boolean isBnplEnabledByBank = this.isBnplEnabledByBank;
        boolean isBnplEnabledByUser = this.isBnplEnabledByUser;
        return androidx.appcompat.app.m.a(cloud.galvenor.mobile_sdk.l.a("BnplFeatureHandlerImpl(isBnplEnabledByMerch=",
                ", isBnplEnabledByConfig=true, isBnplEnabledByBank=", ", isBnplEnabledByUser=", isBnplEnabledByMerch,
                isBnplEnabledByBank), isBnplEnabledByUser, ")");
    }
}
