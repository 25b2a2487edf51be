/*
 * Decides how to show shortcuts from a loaded result. When favorite categories are enabled and the
 * result holds categories, it starts a single long-lived observer of the favorites flow and
 * triggers a favorites update. Otherwise it falls back to the plain showShortcuts path with the
 * original result.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.launchIn
import ru.melvilor.dmbonus.favoritescategories.api.domain.usecase.FavoriteCategoriesUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class ShortcutsLambda(private val shortcutsDelegate: ShortcutsDelegate, private val shortcutsItem: BlocksData.BlockData.Shortcuts?) {

    suspend operator fun invoke(result: Result2<*>) {
        // A missing payload becomes an empty list, which routes to the plain path; a non-list
        // payload makes the cast throw.
        val categories = result.getDataOrNull() as List<*>? ?: emptyList<Any?>()
        val favoriteCategoriesEnabled = shortcutsDelegate.favoriteCategoriesEnabled.value
        if (favoriteCategoriesEnabled && categories.isNotEmpty()) {
            // A mutable copy is handed to the observer's action, leaving the result's own list
            // untouched.
            val mutableCategories = categories.toMutableList()
            // the observing job is started only once and reused afterwards
            val job = shortcutsDelegate.favoriteCategoriesJob
                ?: (shortcutsDelegate.favoriteCategoriesFlow.onEach(FavoriteShortcutsAction(mutableCategories, shortcutsDelegate, shortcutsItem))).catch(FavoriteShortcutsFlowAction).launchIn(shortcutsDelegate.delegateScope())
            // Storing the job ensures that later invocations take the existing job instead of
            // launching a second collector.
            shortcutsDelegate.favoriteCategoriesJob = job
            val enabled = shortcutsDelegate.settings.state.isEnabled()
            // The use case receives the inverse of the settings' enabled state.
            val params = FavoriteCategoriesUseCase.Params(!enabled)
            val updateFlow = shortcutsDelegate.favoriteCategoriesUseCase.execute(params, GeneralExceptionHandlerParams.DEFAULT)
            // Unlike the observer, a new update collection is launched on every call on this path,
            // and its errors go to FavoriteCategoriesUpdateAction.
            updateFlow.catch(FavoriteCategoriesUpdateAction)
                .launchIn(shortcutsDelegate.delegateScope())
        } else {
            shortcutsDelegate.showShortcuts(shortcutsItem, result)
        }
    }
}
