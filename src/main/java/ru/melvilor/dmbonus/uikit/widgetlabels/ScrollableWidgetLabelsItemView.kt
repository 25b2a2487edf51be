/*
 * Wraps a WidgetLabelsItemView in a HorizontalScrollView so label rows can scroll sideways. Setup
 * adds the inner view at wrap-content size and sets its Flow to wrap into chains of at most three
 * labels with 8 dp gaps. bindState binds the labels and replaces the horizontal gap with the
 * state's margin. It then has the inner view size its Flow to the widest group of three, using
 * that same margin.
 */
package ru.melvilor.dmbonus.uikit.widgetlabels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.helper.widget.Flow
import ru.melvilor.dmbonus.utils.toPx

class ScrollableWidgetLabelsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ScrollableWidgetLabelsItem.View {

    private val widgetLabelsItemView = WidgetLabelsItemView(context)

    init {
        addView(
            widgetLabelsItemView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        with(widgetLabelsItemView.flow) {
            setWrapMode(Flow.WRAP_CHAIN)
            setHorizontalGap(MARGIN)
            setVerticalGap(MARGIN)
            setMaxElementsWrap(GROUP_SIZE)
        }
        setPadding(PADDING, 0, PADDING, 0)
        // Lets content scroll through the 16 dp side padding rather than being clipped at it.
        clipToPadding = false
    }

    override fun bindState(state: ScrollableWidgetLabelsItem.State) {
        widgetLabelsItemView.bindState(state.widgetLabelsItemState)
        widgetLabelsItemView.flow.setHorizontalGap(state.labelsMargins)
        widgetLabelsItemView.setMaxGroupWidth(GROUP_SIZE, state.labelsMargins)
    }

    private companion object {
        val MARGIN = 8.dp.toPx()
        val PADDING = 16.dp.toPx()
        const val GROUP_SIZE = 3
    }
}
