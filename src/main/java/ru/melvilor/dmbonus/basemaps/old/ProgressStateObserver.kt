/*
 * Forwards each request state from LiveData to the progress/error view's bindState. Equality rests
 * on a reference to that method, so observers wrapping the same view compare equal.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateObserver(private val progressErrorView: BigProgressErrorView) : Observer<RequestState>, FunctionAdapter {
    override fun onChanged(state: RequestState) {
        progressErrorView.bindState(state)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * The delegate names the one-parameter bindState on this view instance. Both equals and
     * hashCode derive from it, so changing it changes both.
     */
    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
            1,
            progressErrorView,
            BigProgressErrorView::class.java,
            "bindState",
            "bindState(Lru/melvilor/dmbonus/ui/progresserror/RequestState;)V",
            0
        )

    override fun hashCode() = functionDelegate.hashCode()
}
