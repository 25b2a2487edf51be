/*
 * Decides per emitted tooltip state whether to show it: only when the pets delegate reports the
 * onboarding tooltip is needed; otherwise the value is dropped.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem

internal class MainPageTooltipEmitter<T>(
    private val viewModel: MainPageViewModel,
    private val fragment: MainPageFragment,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val tooltipItemState = value as BoardingTooltipItem.State?
        if (viewModel.mainPagePetsDelegate.needsOnboardingTooltip()) {
            // View.post defers showing to the UI thread queue of categoriesList; a null state is
            // still passed along.
            fragment.binding!!.categoriesList.post(TooltipShowRunnable(fragment, tooltipItemState))
        }
    }
}
