/*
 * A tag-switched Function0 whose integer tag, set in the constructor, decides how the wrapped
 * object is used. The wrapped object's type must match that tag.
 */
package ru.melvilor.dmbonus.domain.requiredaddress;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.uikit.compose.bannersimple.DmBannerSimpleKt;

public final class RequiredAddressFlagOrBanner implements Function0 {
    public final int switching_field;
    public final Object wrapped;

    public RequiredAddressFlagOrBanner(Object obj, int i) {
        this.switching_field = i;
        this.wrapped = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag 0 returns a boxed check of RequiredAddressThirdStage from a RequiredAddressService's
        // featureFlags. Any other tag casts the wrapped object to Function0 and passes it to
        // DmBannerSimpleKt.invokeIfPresent.
        switch (this.switching_field) {
            case 0:
                return Boolean.valueOf(((RequiredAddressService) this.wrapped).featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE));
            default:
                return DmBannerSimpleKt.invokeIfPresent((Function0) this.wrapped);
        }
    }
}
