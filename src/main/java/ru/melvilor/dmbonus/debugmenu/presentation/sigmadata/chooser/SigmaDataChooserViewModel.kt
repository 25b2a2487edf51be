/*
 * Supplies the item list for a screen that picks which kind of flag or experiment data to show,
 * and handles back navigation. Construction fills itemList with four Text items. Each item's click
 * passes one fixed AbDetailsContentType to navDebug.selectContentType, and onBackPressed calls
 * nav.pop(). No shown code writes itemList after init, so the list stays as built.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.nav.AppNavigator

class SigmaDataChooserViewModel(
    val nav: AppNavigator,
    val navDebug: DebugMenuActions,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts empty, but init replaces the value before the constructor returns, so any collector
     * sees the four items rather than the empty list.
     */
    val itemList = MutableStateFlow<List<DebugSettingsItemState>>(emptyList())

    init {
        // List order here is the order consumers receive. Each id and each key is unique among the
        // four items, and every click only forwards its fixed enum value.
        itemList.value = listOf(
            DebugSettingsItemState.Text(
                id = "sigma_ff_id",
                key = "sigma_ff_item_key",
                title = "Sigma Feature Flags",
                click = {
                    navDebug.selectContentType(AbDetailsContentType.SIGMA_FLAGS)
                }
            ),
            DebugSettingsItemState.Text(
                id = "sigma_exp_id",
                key = "sigma_exp_item_key",
                title = "Sigma Experiments",
                click = {
                    navDebug.selectContentType(AbDetailsContentType.SIGMA_EXPERIMENTS)
                }
            ),
            DebugSettingsItemState.Text(
                id = "unleash_ff_id",
                key = "unleash_ff_item_key",
                title = "Unleash Feature Flags",
                click = {
                    navDebug.selectContentType(AbDetailsContentType.UNLEASH_FLAGS)
                }
            ),
            DebugSettingsItemState.Text(
                id = "sigma_unleash_merged_ff_id",
                key = "sigma_unleash_ff_item_key",
                title = "Merged Sigma Unleash Flags",
                click = {
                    navDebug.selectContentType(AbDetailsContentType.SIGMA_UNLEASH_MERGED)
                }
            )
        )
    }

    /** The top bar's back button. */
    fun onBackPressed() {
        nav.pop()
    }
}
