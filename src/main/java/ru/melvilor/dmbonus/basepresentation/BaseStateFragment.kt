/*
 * Binds a bottom-sheet dialog to a presenter's lifecycle: onStart and onStop report active and
 * inactive, while onViewCreated starts the presenter and collects its state flow whenever the view
 * is at least STARTED. Only states whose uiStatus is SUCCESS reach renderState; other statuses are
 * ignored here.
 */
package ru.melvilor.dmbonus.basepresentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment

abstract class BaseStateFragment<UIState: UiStatusHolder> : BaseBottomSheetDialogFragment() {

    protected abstract fun providePresenter(): BaseViewModel

    /**
     * Marked final so subclasses cannot break the onActive/onInactive pairing around the visible
     * period.
     */
    final override fun onStart() {
        super.onStart()
        providePresenter().onActive()
    }

    final override fun onStop() {
        super.onStop()
        providePresenter().onInactive()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        providePresenter().let { presenter ->
            presenter.start()
            val stateFlow = presenter.stateFlow
            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                // Collection restarts on each return to STARTED and is cancelled when the view
                // stops, so no renders happen off screen.
                stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stateFlow.collect {
                        when(it.uiStatus) {
                            LoadState2.LOADING -> {}
                            // The cast assumes the presenter emits this subclass's UIState type.
                            @Suppress("UNCHECKED_CAST")
                            LoadState2.SUCCESS -> renderState(it as UIState)
                            LoadState2.ERROR -> {}
                            else -> {}
                        }
                    }
                }
            }
            val eventFlow = presenter.eventFlow
            val eventOwner = viewLifecycleOwner
            eventOwner.lifecycleScope.launch {
                eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Events are collected while started but not handled by this base class.
                    eventFlow.collect { }
                }
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to draw a successful state.
     */
    open fun renderState(state: UIState) {

    }
}
