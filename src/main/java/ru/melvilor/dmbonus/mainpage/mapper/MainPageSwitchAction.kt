/*
 * Because owner and target are cast by kind, callers must pass a ShortcutsState and a
 * ShortcutModel for kind 0, and a nullable Store and a UserAddressMapStore otherwise. Mismatched
 * types throw ClassCastException on invoke.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsState
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.SelectStoreJob
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.UserAddressMapStore

// Two actions selected by kind: shortcut analytics (0) and store selection on the map
internal class MainPageSwitchAction(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val delegate = owner as ShortcutsState
                val shortcut = target as ShortcutModel
                // The event is tracked only when favoriteCategories exists and is enabled, so a
                // null value counts as disabled.
                if (shortcut.favoriteCategories?.isEnabled == true) {
                    delegate.provider.analytics.trackFavoriteCategoriesShown()
                }
            }
            else -> {
                val store = owner as Store?
                val viewModel = target as UserAddressMapStore
                // Skips when no store is given or a store selection is already loading. A null
                // selected store state counts as not loading, so selection goes ahead.
                if (store != null && viewModel.selectedStoreState.value?.isLoading != true) {
                    // The selection runs in the view model's delegate scope, so invoke returns
                    // before it finishes.
                    viewModel.delegateScope.launch {
                        SelectStoreJob.execute(viewModel, store)
                    }
                }
            }
        }
    }
}
