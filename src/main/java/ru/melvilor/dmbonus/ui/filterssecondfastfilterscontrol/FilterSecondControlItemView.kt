/*
 * Builds a filter-and-sort control row whose clicks call the callbacks in the currently bound
 * State, and lines its height up with other rows that share the same height observers manager.
 * bindState swaps the state and moves the manager registration if the manager changed, but only
 * while the view is attached. Attach and detach register and unregister with the bound manager.
 * onSizeChanged reports this row's height to the manager, and onHeightChange lets the row grow to
 * a taller reported height. Each bind first resets the height to wrap content, so an earlier
 * raised height does not carry over.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ui.databinding.FilterSecondControlItemViewBinding
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State
import ru.melvilor.dmbonus.uikit.tag.HeightObserver
import ru.melvilor.dmbonus.utils.DimensionUtils

class FilterSecondControlItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), FilterSecondControlItem.View, IdProvider, HeightObserver {
    private companion object {
        /**
         * 40 dp converted to pixels once and applied as the row's minHeight.
         */
        val DEFAULT_HEIGHT = DimensionUtils.dpToPx(40.dp)
    }

    /**
     * Null until the first bindState. The click listeners read it when a click happens, so they
     * always call the latest callbacks and do nothing before any bind.
     */
    private var state: State? = null

    private val binding = FilterSecondControlItemViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Turning off clipping lets children draw beyond this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        minHeight = DEFAULT_HEIGHT

        with(binding) {
            layoutFiltersSecond.setOnClickListener {
                state?.gotoFilter?.invoke()
            }

            ivSort.setOnClickListener {
                state?.gotoSortSelection?.invoke()
            }

            ivFiltersSecondClear.setOnClickListener {
                state?.onClear?.invoke()
            }
        }
    }

    override fun bindState(state: State) {
        // The old manager is read before the state is overwritten, because afterwards there would
        // be no way to reach it to unregister.
        val oldManager = this.state?.heightObserversManager
        this.state = state
        // The identity check skips re-registering when the new state carries the same manager
        // instance, which avoids adding this view twice. While detached nothing changes here,
        // because onAttachedToWindow registers with whatever manager is bound at that time.
        if (isAttachedToWindow && oldManager !== state.heightObserversManager) {
            oldManager?.removeObserver(observer = this)
            state.heightObserversManager?.addObserver(observer = this)
        }
        // Clears any height raised by onHeightChange for an earlier state, so the row can measure
        // to its own content again.
        updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }

        state.dmPadding?.let { setPaddingOrSkip(it) }

        with(binding) {
            ivSort.isVisible = state.sortButtonEnabled
            layoutFiltersSecond.isVisible = state.filterButtonEnabled

            state.backgroundColor?.let {
                setBackgroundColor(ContextCompat.getColor(context, it))
            }
            tvFiltersSecond.text = context.getString(state.filtersText)

            // A badge shows only when its button is visible. The clear button depends only on
            // filterSelected, so it can show even when the filter button is hidden.
            ivBadgeForTvSort.isVisible = state.sortSelected && state.sortButtonEnabled
            ivBadgeForIbFiltersSecond.isVisible = state.filterSelected && state.filterButtonEnabled
            ivFiltersSecondClear.isVisible = state.filterSelected
        }
    }

    override fun onAttachedToWindow() {
        state?.heightObserversManager?.addObserver(observer = this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        state?.heightObserversManager?.removeObserver(observer = this)
        super.onDetachedFromWindow()
    }

    override fun onHeightChange(newHeightPx: Int) {
        // Only grow to match a taller observed item; never shrink.
        if (newHeightPx > measuredHeight) {
            updateLayoutParams {
                height = newHeightPx
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each new size is passed to the shared manager. If the manager sends this height back to
        // this view, the strict check in onHeightChange leaves an equal height unchanged.
        state?.heightObserversManager?.notifyHeightChanged(newHeightPx = h)
    }

    override fun provideId(): String {
        // Used before any state is bound.
        return state?.provideId() ?: "filtersSecond"
    }
}
