/*
 * The contract for a screen's logic object. It exposes a uuid and child controllers, receives a
 * router, deep link, saved state, listener and coroutine scope, is started, and gets stop and
 * clear calls. ScreenListener lets it report success or request a reload.
 */
package ru.melvilor.dmbonus

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.basepresentation.DeferredAction

public interface ScreenController {

    public val uuid: String

    public fun getChildren(): List<ScreenController>

    public fun bindRouter(screenRouterScreen: DeferredAction)

    public fun setDeepLink(link: String)

    public fun onStop()

    public fun onCleared()

    public fun restoreState(savedStateHandle: SavedStateHandle?)

    public fun addListener(listener: ScreenListener?)

    public fun attachScope(scope: CoroutineScope)

    public fun start()

    public interface ScreenListener {
        public fun onSuccess()
        public fun reload()
    }
}
