/*
 * Gives screen delegates default ScreenController behaviour. An owning view model, through
 * initDelegates, attaches a coroutine scope, the saved state handle, a parent listener and a uuid
 * source. onCleared releases them again. Because delegateScope is lateinit, attachScope must run
 * before coroutineScope or getDelegateScope is read.
 */
package ru.melvilor.dmbonus.basepresentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import ru.melvilor.dmbonus.ScreenController

abstract class BaseDelegate : ScreenController {

    internal lateinit var delegateScope: CoroutineScope
    /** The screen's state, handed on by restoreState (the arguments of the screen, among others). */
    protected var savedStateHandle: SavedStateHandle? = null
        private set
    @JvmField internal var parentListener: ScreenController.ScreenListener? = null
    /**
     * An empty uuid marks an unbound delegate; initDelegates then gives it the view model's uuid
     * through setDeepLink.
     */
    override var uuid: String = ""

    private var uuidSource: () -> String = { "" }

    final override fun bindRouter(uuidSource: () -> String) {
        this.uuidSource = uuidSource
    }

    final override fun restoreState(savedStateHandle: SavedStateHandle?) {
        this.savedStateHandle = savedStateHandle
    }

    override fun setDeepLink(deepLink: String) {
        uuid = deepLink
    }

    open val coroutineScope: CoroutineScope get() = getDelegateScope()

    open fun getDelegateScope() = delegateScope

    override fun start() {}

    override fun attachScope(coroutineScope: CoroutineScope) {
        delegateScope = coroutineScope
    }

    override fun getChildren(): List<ScreenController> {
        return listOf()
    }

    final override fun addListener(changeListener: ScreenController.ScreenListener?) {
        this.parentListener = changeListener
    }

    override fun onStop() {}

    override fun onCleared() {
        // The check lets a delegate that never received a scope be cleared; reading the unset
        // lateinit field would throw UninitializedPropertyAccessException.
        if (this::delegateScope.isInitialized) getDelegateScope().cancel()
        parentListener = null
        uuidSource = { "" }
    }
}
