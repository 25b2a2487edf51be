/*
 * Shows a bottom sheet over a tappable overlay and drives it from a
 * TriggerCommunicationBottomSheet.State passed in through bindState. The view inflates its own
 * layout, attaches a DMBottomSheetBehaviour to the sheet, and forwards the behavior's state
 * changes, close clicks and overlay clicks to the callbacks of the last bound state. A null or
 * hidden state only hides the sheet. Any other state binds the content, the overlay, the sheet
 * geometry, the target behavior state and an optional scroll jump. The content area holds one
 * child view, which is reused when its type fits the new ContentState and replaced otherwise.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.ext.applyInsetsPadding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.hideKeyboardDelayed
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet
import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.triggercommunication.databinding.TriggerCommunicationBottomSheetBinding
import ru.melvilor.dmbonus.triggercommunication.ui.content.ContentViewBinder
import ru.melvilor.dmbonus.triggercommunication.ui.content.FormContentView
import ru.melvilor.dmbonus.triggercommunication.ui.content.InformationContentView
import ru.melvilor.dmbonus.triggercommunication.ui.content.PushContentView
import ru.melvilor.dmbonus.triggercommunication.ui.content.RecyclerContentView
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

/**
 * @see TriggerCommunicationBottomSheet
 */
class TriggerCommunicationBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TriggerCommunicationBottomSheet.View {

    /**
     * Inflation must run before the binding initializer below, because initializers and init
     * blocks run in declaration order and bind(this) looks up the inflated children.
     */
    init {
        getLayoutInflater(this).inflate(R.layout.trigger_communication_bottomsheet, this, true)
    }

    private val binding = TriggerCommunicationBottomSheetBinding.bind(this)

    private val behavior = DMBottomSheetBehaviour<ConstraintLayout>()

    private val bottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Before the first bindState, or after a null one, state is null and the event is
            // dropped.
            state?.onBehaviourStateChanged?.invoke(newState)

            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.container.hideKeyboardDelayed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // noop
        }
    }

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        behavior.apply {
            skipCollapsed = true
            // The half-expanded position sits at 80% of the parent height; the behavior uses it
            // only with fitToContents off, which bindState sets.
            halfExpandedRatio = 0.8f
            addBottomSheetCallback(bottomSheetCallback)
        }
        binding.close.setOnClickListener {
            state?.onCloseClicked?.invoke()
        }
        binding.overlay.setOnClickListener {
            state?.onBackgroundClicked?.invoke()
        }
        (binding.bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        applyInsetsPadding()
    }

    /**
     * Declared after the init blocks, but only read inside listeners that fire later, so the
     * listeners see the value set by bindState.
     */
    private var state: TriggerCommunicationBottomSheet.State? = null

    override fun bindState(state: TriggerCommunicationBottomSheet.State?) {
        // Stored first, so even when the sheet is hidden the callbacks report to this state, or
        // are dropped if it is null.
        this.state = state
        if (state == null || state.behaviourState == BottomSheetBehavior.STATE_HIDDEN) {
            // `isHideable` must be true before STATE_HIDDEN is set, because the behavior does not
            // accept STATE_HIDDEN otherwise. A shown sheet turns it off below, so it cannot be
            // dragged away.
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }
        bindContentState(contentState = state.contentState)
        binding.overlay.isVisible = state.isBackgroundVisible

        behavior.isFitToContents = false
        // A null peek height becomes -1, the behavior's automatic peek height.
        behavior.peekHeight = state.peekHeight?.value ?: -1

        // The target state is applied after `fitToContents` and the peek height, so it uses the
        // new geometry. Dragging and settling, which the behavior reports and the state echoes
        // back, are its own to set (the library refuses them).
        if (state.behaviourState != BottomSheetBehavior.STATE_DRAGGING && state.behaviourState != BottomSheetBehavior.STATE_SETTLING) {
            behavior.state = state.behaviourState
        }
        // The library lifts a hidden sheet to collapsed when it stops being hideable, which would
        // report a collapse (a dismissal) to the state's owner: a sheet still hidden (its state is
        // applied after the next layout) stays hideable until its reported state comes back.
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) behavior.isHideable = false

        // With fitToContents off, the expanded sheet stops 44 dp below the top of its parent.
        behavior.expandedOffset = 44.dp.toPx()

        state.scrollVerticalDirection?.let { direction ->
            when (direction) {
                TriggerCommunicationBottomSheet.ScrollVerticalDirection.TOP -> 0
                // BOTTOM scrolls to the height of the scroll view's first child, the far end of
                // its range; for example, a 1500 px child gives scrollTo(0, 1500). No child gives
                // 0, and a null direction skips the scroll.
                TriggerCommunicationBottomSheet.ScrollVerticalDirection.BOTTOM -> binding.scrollView.getChildAt(0)?.height ?: 0
            }
        }?.let { direction ->
            binding.scrollView.scrollTo(0, direction)
        }
    }

    /**
     * Rebinds the current child when it is already a T and returns true; otherwise empties the
     * container and returns false so the caller adds a new view. T is reified so the cast can be
     * checked at runtime.
     */
    private inline fun <reified T: ContentViewBinder> updateContentView(
        currentView: View?,
        contentState: ContentState,
    ): Boolean {
        (currentView as? T)?.let {
            it.bindState(contentState)
            return true
        }
        binding.container.removeAllViews()
        return false
    }

    private fun bindContentState(contentState: ContentState?) {
        // Only the first child is checked, because this method keeps at most one child in the
        // container.
        val currentView = binding.container.getChildAt(0)

        if (contentState == null) {
            binding.container.removeAllViews()
            return
        }

        when(contentState) {
            is ContentState.InformationContentState -> {
                if (updateContentView<InformationContentView>(currentView, contentState)) {
                    return
                }
                binding.container.addView(InformationContentView(context).apply { bindState(contentState) })
            }
            is ContentState.RecyclerContentState -> {
                if (updateContentView<RecyclerContentView>(currentView, contentState)) {
                    return
                }
                binding.container.addView(RecyclerContentView(context).apply { bindState(contentState) })
            }
            is ContentState.FormContentState -> {
                if (updateContentView<FormContentView>(currentView, contentState)) {
                    return
                }
                binding.container.addView(FormContentView(context).apply { bindState(contentState) })
            }
            is ContentState.PushContentState -> {
                if (updateContentView<PushContentView>(currentView, contentState)) {
                    return
                }
                binding.container.addView(PushContentView(context).apply { bindState(contentState) })
            }
        }
    }
}
