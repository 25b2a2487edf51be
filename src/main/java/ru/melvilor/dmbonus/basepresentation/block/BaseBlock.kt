/*
 * Base for a UI block that publishes its Output through the state flow. Subclasses compute the
 * state, map errors and supply an empty state. BlockScopeManager assigns scope, savedStateHandle
 * and listener. Until then, launch does nothing.
 */
package ru.melvilor.dmbonus.basepresentation.block

import androidx.lifecycle.SavedStateHandle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter

abstract class BaseBlock<Input: Any, Output>(
    protected val generalExceptionHandlerDelegate: ErrorReporter,
) {

    interface BlockListener {
        fun onShow()
        fun onReady()
    }
    
    var scope: CoroutineScope? = null

    var savedStateHandle: SavedStateHandle? = null

    var listener: BlockListener? = null

    /**
     * The JVM name stops the generated property setter from clashing with the open
     * setInput(Input), since both would erase to setInput(Object).
     */
    @set:JvmName("setInputValue")
    var input: Input? = null

    /**
     * The state stays null until update, refreshState, setInputAndRefresh or handleError writes to
     * it.
     */
    val state = MutableStateFlow<Output?>(null)

    open fun onStart() { }

    open fun onStop() { }

    open fun setInput(input: Input) {
        this.input = input
    }

    /**
     * The mapped error replaces whatever state was shown.
     */
    fun handleError(throwable: Throwable) {
        mapError(throwable).let { state.value = it }
    }

    protected abstract fun mapError(throwable: Throwable): Output

    protected abstract fun createEmptyState(): Output

    fun update() {
        state.value = createEmptyState()
    }

    fun refreshState(): Output {
        return computeState().also {
            state.value = it
        }
    }

    fun setInputAndRefresh(input: Input): Output {
        // This goes through the open setInput so that any override runs before the state is
        // computed.
        setInput(input)
        return computeState().also {
            state.value = it
        }
    }

    protected abstract fun computeState(): Output

    // Runs the block in the attached scope; nothing is launched before a scope is attached
    protected fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend () -> Unit,
    ): Job? {
        return scope?.launch(context) {
            block()
        }
    }

}
