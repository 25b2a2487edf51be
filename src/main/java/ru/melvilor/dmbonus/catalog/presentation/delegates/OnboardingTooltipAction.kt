/*
 * Shows the zoo catalog onboarding tooltip once conditions allow. It first emits a pet type
 * request, then polls the owner every 100 ms until the anchor is visible, loading is idle and the
 * shown-once preference is false. Finally it emits a tooltip state built from string resources
 * onto tooltipDismissRequests.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import ru.melvilor.dmbonus.catalog.model.zoo.ZooLoadState
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem

internal class OnboardingTooltipAction(
    private val owner: ZooCatalogViewModel
) {

    suspend operator fun invoke() {
        owner.petTypeRequests.tryEmit(Unit)
        var showTooltip = coroutineScope {
            // Ждём видимости якоря и загрузки каталога, если подсказка ещё не показывалась
            while (
                owner.let {
                    // While the preference flag is true the condition never clears, so the loop
                    // keeps polling until the coroutine is cancelled and no tooltip is emitted.
                    !it.anchorVisible ||
                        it.processLoadState !is ZooLoadState.LoadIdle ||
                        it.preferences.sharedPreferences.getBoolean("CATALOG_ZOO_21_ON_BOARDING_TOOLTIP_ONCE", false)
                }
            ) {
                // Throws CancellationException once the scope is cancelled, which ends the wait.
                ensureActive()
                delay(100)
            }
            true
        }
        if (showTooltip) {
            val resourceManager = owner.resourceManager
            val narrowText = resourceManager.getString(
                ru.melvilor.dmbonus.zoo.R.string.root_catalog_zoo_boarding_tooltip_narrow
            )
            owner.tooltipDismissRequests.tryEmit(
                BoardingTooltipItem.State(
                    id = "catalog_zoo_21_onboarding_tooltip",
                    caption = BoardingTooltipItem.Text(
                        resourceManager.getString(
                            ru.melvilor.dmbonus.zoo.R.string.root_catalog_zoo_boarding_tooltip_caption
                        ),
                        ru.melvilor.dmbonus.zoo.R.style.Regular_135
                    ),
                    description = narrowText
                )
            )
        }
    }
}
