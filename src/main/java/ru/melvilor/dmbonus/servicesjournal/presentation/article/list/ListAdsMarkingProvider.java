/*
 * Reports, each time it is invoked, whether the AdsMarking feature flag is on, read from the view
 * model's feature flags and returned boxed as an Object.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class ListAdsMarkingProvider implements Function0 {
    public ListAdsMarkingProvider(ArticleListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final ArticleListViewModel viewModel;

    @Override
    public final Object invoke() {
        return viewModel.featureFlags.isEnabled(FeatureFlag.AdsMarking.INSTANCE);
    }
}
