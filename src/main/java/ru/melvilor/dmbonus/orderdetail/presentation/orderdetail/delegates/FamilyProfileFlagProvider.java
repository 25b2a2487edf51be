/*
 * Lazy supplier of the InformationAboutFamilyProfile flag for FamilyBannerDelegate. Each invoke
 * queries the delegate's feature service again and returns the answer as a boxed Boolean.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class FamilyProfileFlagProvider  implements Function0 {

    public final FamilyBannerDelegate familyBannerDelegate;

    public FamilyProfileFlagProvider(FamilyBannerDelegate familyBannerDelegate) {
        this.familyBannerDelegate = familyBannerDelegate;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(familyBannerDelegate.getFeature().isEnabled(FeatureFlag.InformationAboutFamilyProfile.INSTANCE));
    }
}
