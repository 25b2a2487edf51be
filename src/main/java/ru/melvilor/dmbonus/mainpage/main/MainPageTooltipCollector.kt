/*
 * Repeats collection of onboarding-tooltip states while the lifecycle is at least the given state,
 * handing each one to a MainPageTooltipEmitter that shares the view model and fragment.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem
import kotlinx.coroutines.flow.Flow

internal suspend fun MainPageTooltipCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BoardingTooltipItem.State?>,
    viewModel: MainPageViewModel,
    fragment: MainPageFragment
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect(MainPageTooltipEmitter(viewModel, fragment))
}
