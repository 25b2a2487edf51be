/*
 * Shows a horizontal filter strip: a layout with a nested horizontal RecyclerView, a delivery view
 * in one of two variants and a sort view, all rebound from a State in bindState. The State's
 * scrollKeeper is shared by two paths. savePosition writes the first visible item and its pixel
 * offset into it when scrolling settles or the view detaches. bindState reads it back after
 * binding the adapter, so a rebound row returns to the same scroll spot. Touch events pass through
 * NestedRecyclerHelper before normal dispatch.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.recycli.adapter.StateRecyclerAdapter
import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.ui.databinding.FilterSecondFastContainerItemViewBinding
import ru.melvilor.dmbonus.uikit.base.recycler.getAttachListeners
import ru.melvilor.dmbonus.zoo.R

class FilterSecondFastContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FilterSecondFastContainerItem.View, Identifiable {
    /**
     * Resolved once at construction; used for the root when the expander is hidden in the old
     * layout variant.
     */
    private val backgroundColor = ViewExt.getColor(this, R.color.baselight5)

    private val binding: FilterSecondFastContainerItemViewBinding =
        FilterSecondFastContainerItemViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    private val nestedRecyclerAdapter: StateRecyclerAdapter = StateRecyclerAdapter()

    private val nestedRecyclerHelper =
        NestedRecyclerHelper(binding.recyclerView)

    /**
     * Kept as a typed reference so savePosition and bindState can call LinearLayoutManager methods
     * without casting; it is null only until init assigns it.
     */
    private var llm: LinearLayoutManager? = null

    /**
     * Holds the last bound state; savePosition writes into its scrollKeeper, so while this is null
     * no position is saved.
     */
    var state: FilterSecondFastContainerItem.State? = null

    private fun bindFilterSecond(
        state: FilterSecondFastContainerItem.State, binding: FilterSecondFastContainerItemViewBinding, elevationOnRecycler: Boolean
    ) {
        // Root background has three cases: no expander gives a flat color, an expander with
        // elevation gives the rounded-top drawable, and an expander without elevation clears the
        // background.
        if (!state.isExpanderShown) {
            binding.clRoot.setBackgroundColor(backgroundColor)
        } else if (elevationOnRecycler) {
            binding.clRoot.setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_top_rounded_corner)
        } else {
            binding.clRoot.background = null
        }

        binding.vDelimetr.visibility = View.VISIBLE

        binding.filterSecondDeliveryView.visibility = if (state.deliveryState != null) View.VISIBLE else View.GONE
        // Each variant hides the other delivery view, so switching isNewListing on the same view
        // never leaves both visible.
        binding.filterSecondDeliveryViewNew.visibility = View.GONE

        state.deliveryState?.let {
            binding.filterSecondDeliveryView.bindState(it)
        }
    }

    private fun bindFilterSecondNew(
        state: FilterSecondFastContainerItem.State, binding: FilterSecondFastContainerItemViewBinding
    ) {
        binding.vDelimetr.visibility = View.GONE
        binding.filterSecondDeliveryViewNew.visibility = if (state.deliveryState != null) View.VISIBLE else View.GONE
        binding.filterSecondDeliveryView.visibility = View.GONE

        state.deliveryState?.let {
            binding.filterSecondDeliveryViewNew.bindState(it)
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        nestedRecyclerAdapter.let { adapter ->
            with(binding.recyclerView) {
                itemAnimator = null
                isNestedScrollingEnabled = false
                this.adapter = adapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Saving only on idle records the settled position, not the passing ones
                        // during a fling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) savePosition()
                    }

                })
                llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                layoutManager = llm
            }
        }
    }

    override fun bindState(state: FilterSecondFastContainerItem.State) {
        this.state = state
        // Elevation applies only when there is no delivery view; showElevationOnFilters true with
        // a non-null deliveryState yields false, which hides flElevation and, in the old variant
        // with an expander, clears the root background.
        val elevationOnRecycler = state.showElevationOnFilters && state.deliveryState == null
        with(binding) {
            if (state.isNewListing) {
                clParent.setBackgroundColor(ViewExt.getColor(this@FilterSecondFastContainerItemView, R.color.primary_light4))
                bindFilterSecondNew(state, binding)
            } else {
                clParent.setBackgroundColor(ViewExt.getColor(this@FilterSecondFastContainerItemView, R.color.baselight5))
                bindFilterSecond(state, binding, elevationOnRecycler)
            }
            flElevation.visibility = if (elevationOnRecycler) View.VISIBLE else View.GONE
            ViewExt.applyPadding(recyclerView, state.dmPadding)
        }
        binding.filterCategorySort.visibility = if (state.filterSortState != null) View.VISIBLE else View.GONE
        state.filterSortState?.let { binding.filterCategorySort.bindState(it) }
        // Applied only when a color is given; null leaves the previous background in place.
        state.backgroundColor?.let {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    it
                )
            )
        }
        nestedRecyclerAdapter.listenersById = state.attachItemViewToWindowCallback?.getAttachListeners(state.recyclerState)
        with(binding.recyclerView) {
            // Removing from the last index down keeps the remaining indices valid, and clearing
            // first stops decorations piling up across rebinds.
            for (i in itemDecorationCount.downTo(1))
                removeItemDecorationAt(i - 1)
            state.recyclerItemDecorations.forEach {
                addItemDecoration(it)
            }
        }
        state.recyclerState?.let {
            nestedRecyclerAdapter.bindState(it)

            state.scrollKeeper.let { sp ->
                if (sp.pos != null && sp.offset != null && sp.pos!! < (binding.recyclerView.adapter?.itemCount ?: 0)) {
                    llm?.scrollToPositionWithOffset(sp.pos!!, sp.offset!!)
                }
            }

            if (!state.animateItems) {
                with(binding.recyclerView) { itemAnimator = null }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The helper sees every touch before the children do; the return value is still the normal
        // dispatch result.
        nestedRecyclerHelper.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Saved before detaching so the position outlives the view leaving the window.
        savePosition()
        super.onDetachedFromWindow()
    }

    private fun savePosition() {
        val pos = llm?.findFirstVisibleItemPosition()
        val view = if (pos != null) llm?.findViewByPosition(pos) else null
        // Offset is the first visible item's x minus the list's left padding: an item at x = -14
        // under 16 px padding stores -30.
        val viewScrollX = view?.x?.toInt() ?: 0
        // With no visible view the parent is null, not a ViewGroup, so padding counts as 0 and the
        // offset becomes 0.
        val parentPaddingStart = view?.parent.let {
            if (it is ViewGroup) {
                it.paddingLeft
            } else {
                0
            }
        }
        val offset = viewScrollX - parentPaddingStart

        state?.scrollKeeper?.pos = pos
        state?.scrollKeeper?.offset = offset
    }

    /**
     * Falls back to a fixed id while no state is bound.
     */
    override fun provideId(): String = state?.provideId() ?: "filtersSecondFastContainer"

    /**
     * Overrides the delimiter visibility set by bindState until the next bindState resets it.
     */
    fun showDelimetr(show: Boolean) {
        binding.vDelimetr.visibility = if (show) View.VISIBLE else View.GONE
    }

}
