/*
 * Lazily supplies one of two flag values chosen by kind. Kind 0 returns whether
 * RequiredAddressThirdStage is enabled on a FeatureFlagManager owner. Any other kind reads the
 * SortingByPopularity string from a FilterQueryBuilder owner's feature source.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.filters2.domain.FilterQueryBuilder;

public final class SortingFlagSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public SortingFlagSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((FeatureFlagManager) this.owner).isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE));
            default:
                String stringValue = ((FilterQueryBuilder) this.owner).getFeature().getStringValue(FeatureFlag.SortingByPopularity.INSTANCE);
                // A null or empty flag string falls back to the literal "popularity". For example,
                // an empty string becomes null at the length check and reaches the fallback, while
                // any non-empty value is returned unchanged.
                if (stringValue != null) {
                    if (!(stringValue.length() > 0)) {
                        stringValue = null;
                    }
                    if (stringValue != null) {
                        return stringValue;
                    }
                }
                return "popularity";
        }
    }
}
