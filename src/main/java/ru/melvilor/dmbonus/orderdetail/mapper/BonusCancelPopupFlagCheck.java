/*
 * Answers on each call whether the bonus-when-cancel-order popup flag is enabled, reading it from
 * the feature service of the given partial-issue resources.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class BonusCancelPopupFlagCheck implements Function0<Boolean> {
    public final PartialIssueResources resources;

    public BonusCancelPopupFlagCheck(PartialIssueResources partialIssueResources) {
        this.resources = partialIssueResources;
    }

    @Override
    public final Boolean invoke() {
        return this.resources.feature.isEnabled(FeatureFlag.BonusWhenCancelOrderPopup.INSTANCE);
    }
}
