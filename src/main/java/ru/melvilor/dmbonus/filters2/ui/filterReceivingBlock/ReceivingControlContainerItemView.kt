/*
 * Renders the receiving-method filter block as a vertical LinearLayout whose child views are
 * created on first need and removed when their part of the state becomes null. bindState ignores a
 * state equal to the last one, then applies the background, the address section and the speed
 * section in that order. The address section holds a title plus either a segment control or an
 * address control, never both, and a non-null segment state wins. Children are appended with
 * addView, so their order on screen follows the order in which they were created.
 */
package ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItemView
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ReceivingControlContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ReceivingControlContainerItem.View, FilterBlockRoundedBackground {

    /**
     * Last bound state; data-class equality against it lets a repeated identical bind do no work.
     */
    private var currentState: ReceivingControlContainerItem.State? = null
    private var deliverySpeedBlockView: FilterSingleBlockItemView? = null
    private var receivingAddressControlView: ReceivingControlItemV2View? = null
    private var receivingSegmentControlView: ReceivingSegmentControlItemView? = null
    private var receivingTitleView: TitleItemView? = null

    /**
     * Background drawable required by FilterBlockRoundedBackground, built once from this view's
     * context.
     */
    override val gradientDrawable: GradientDrawable = createGradientDrawable(context)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    /**
     * Drops the reference as well as the child, so the next address state builds a new view.
     */
    private fun removeAddressControlView() {
        receivingAddressControlView?.let { removeView(it) }
        receivingAddressControlView = null
    }

    private fun removeSegmentControlView() {
        receivingSegmentControlView?.let { removeView(it) }
        receivingSegmentControlView = null
    }

    override fun bindState(state: ReceivingControlContainerItem.State) {
        if (currentState != state) {
            currentState = state
            setupFilterBlockBackground(state.isNewListingEnabled)
            setupReceivingAddressBlock(state)
            setupReceivingSpeedBlock(state)
        }
    }

    private fun setupReceivingAddressBlock(item: ReceivingControlContainerItem.State) {
        val receivingControlState = item.receivingControlState
        // Without an address state the whole address section goes, title included, along with
        // either control.
        if (receivingControlState == null) {
            removeSegmentControlView()
            removeAddressControlView()
            receivingTitleView?.let { removeView(it) }
            receivingTitleView = null
            return
        }
        // The title is created once but rebound on every change, because isNewListingEnabled
        // selects its text style.
        if (receivingTitleView == null) {
            val titleView = TitleItemView(context)
            addView(titleView)
            receivingTitleView = titleView
        }
        receivingTitleView?.bindState(
            TitleItem.State(
                RECEIVING_TITLE_ID,
                ContextCompat.getString(context, R.string.filter_by_delivery),
                DpRectPresets.presetRect050,
                titleStyle = if (item.isNewListingEnabled) R.style.Bold_135B_BaseDark else R.style.Bold_125B_BaseDark
            )
        )
        // Segment state takes precedence: if both it and receivingControlState are non-null, the
        // address control is removed and only the segment control shows.
        val receivingSegmentState = item.receivingSegmentState
        if (receivingSegmentState != null) {
            removeAddressControlView()
            if (receivingSegmentControlView == null) {
                val segmentView = ReceivingSegmentControlItemView(context)
                addView(segmentView)
                receivingSegmentControlView = segmentView
            }
            receivingSegmentControlView?.bindState(receivingSegmentState)
            return
        }
        // Segment control removed before falling back to the address control, keeping the two
        // mutually exclusive.
        removeSegmentControlView()
        if (receivingAddressControlView == null) {
            val addressView = ReceivingControlItemV2View(context)
            addView(addressView)
            receivingAddressControlView = addressView
        }
        receivingAddressControlView?.bindState(receivingControlState)
    }

    private fun setupReceivingSpeedBlock(item: ReceivingControlContainerItem.State) {
        val receivingSpeedState = item.receivingSpeedState
        // Container padding depends on whether the speed block is present: presetRect097 without
        // it, presetRect109 with it.
        if (receivingSpeedState == null) {
            setPaddingRect(DpRectPresets.presetRect097)
            deliverySpeedBlockView?.let { removeView(it) }
            deliverySpeedBlockView = null
            return
        }
        setPaddingRect(DpRectPresets.presetRect109)
        if (deliverySpeedBlockView == null) {
            val speedView = FilterSingleBlockItemView(context)
            addView(speedView)
            deliverySpeedBlockView = speedView
        }
        deliverySpeedBlockView?.bindState(receivingSpeedState)
    }

    private companion object {
        /**
         * Fixed id for the title's state, because there is only one title per container.
         */
        const val RECEIVING_TITLE_ID = "receiving_method_title"
    }
}
