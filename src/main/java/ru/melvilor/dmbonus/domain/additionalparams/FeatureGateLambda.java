/*
 * Defers a feature-flag check: the flag is captured when the lambda is built, and the params'
 * feature manager is asked about it each time invoke runs, not at construction.
 */
package ru.melvilor.dmbonus.domain.additionalparams;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class FeatureGateLambda implements Function0 {
    public final FeatureAdditionalParams additionalParams;
    public final FeatureFlag flag;

    public FeatureGateLambda(FeatureAdditionalParams featureAdditionalParams, FeatureFlag featureFlag) {
        this.additionalParams = featureAdditionalParams;
        this.flag = featureFlag;
    }

    @Override
    public final Object invoke() {
        FeatureFlag featureFlag = this.flag;
        return this.additionalParams.feature.isEnabled(featureFlag);
    }
}
