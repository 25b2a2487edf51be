/*
 * A tag-switched Function0 that returns a boxed Boolean from one of two feature-flag lookups. The
 * constructor's int selects the branch, and the wrapped object must be the type that branch casts
 * to.
 */
package ru.melvilor.dmbonus.domain.payment;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.pageconstructor.mapper.PageConstructorGoodsMappers;

public final class PaymentFlagCheck implements Function0 {
    public final int switching_field;
    public final Object wrapped;

    public PaymentFlagCheck(Object obj, int i) {
        this.switching_field = i;
        this.wrapped = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag 0 checks Mokka through a PaymentContentProvider. Any other tag checks
        // IsShowCategoriesIntoFiltersEnabled through a PageConstructorGoodsMappers, so tags 1 and
        // 7 behave the same.
        switch (this.switching_field) {
            case 0:
                return Boolean.valueOf(((PaymentContentProvider) this.wrapped).getFeature().isEnabled(FeatureFlag.Mokka.INSTANCE));
            default:
                return Boolean.valueOf(((PageConstructorGoodsMappers) this.wrapped).getFeature().isEnabled(FeatureFlag.IsShowCategoriesIntoFiltersEnabled.INSTANCE));
        }
    }
}
