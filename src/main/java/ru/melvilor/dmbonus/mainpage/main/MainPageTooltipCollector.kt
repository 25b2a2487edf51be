package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem

internal suspend fun MainPageTooltipCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: z0<BoardingTooltipItem.State?>,
    viewModel: MainPageViewModel,
    fragment: MainPageFragment
) = lifecycleOwner.repeatOnLifecycle(state) {
    // Collects only while the owner is at least in state, with a new emitter on each restart.
    flow.collect(MainPageTooltipEmitter(viewModel, fragment))
}
