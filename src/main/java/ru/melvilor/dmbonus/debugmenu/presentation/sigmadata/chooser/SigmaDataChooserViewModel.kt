package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.nav.AppNavigator

/**
 * Debug menu screen with four fixed entries that open flag and experiment screens. The list is set
 * once, during construction.
 */
class SigmaDataChooserViewModel(
    val nav: AppNavigator,
    val navDebug: DebugMenuActions,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Must stay above the init block, because property initializers and init blocks run top to
     * bottom.
     */
    val items = MutableStateFlow<List<DebugSettingsItemState>>(emptyList())

    init {
        // All four ids are distinct. Only the first entry navigates through nav; the other three
        // go through navDebug.
        items.value = listOf(
            DebugSettingsItemState.Text(
                id = "sigma_ff_id",
                itemKey = "sigma_ff_item_key",
                title = "Sigma Feature Flags",
                clickAction = {
                    nav.toDebugMenuSigmaFlags()
                }
            ),
            DebugSettingsItemState.Text(
                id = "sigma_exp_id",
                itemKey = "sigma_exp_item_key",
                title = "Sigma Experiments",
                clickAction = {
                    navDebug.toDebugMenuSigmaExperiments()
                }
            ),
            DebugSettingsItemState.Text(
                id = "unleash_ff_id",
                itemKey = "unleash_ff_item_key",
                title = "Unleash Feature Flags",
                clickAction = {
                    navDebug.toDebugMenuUnleashFlags()
                }
            ),
            DebugSettingsItemState.Text(
                id = "sigma_unleash_merged_ff_id",
                itemKey = "sigma_unleash_ff_item_key",
                title = "Merged Sigma Unleash Flags",
                clickAction = {
                    navDebug.toDebugMenuSigmaUnleashFlags()
                }
            )
        )
    }
}
