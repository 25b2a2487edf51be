/*
 * Lays out LabelItemView children with a ConstraintLayout Flow and reuses them across binds.
 * bindState queues the existing label children and hides them, then takes one per state, creating
 * a view only when the queue is empty. Views left over stay hidden. setMaxGroupWidth sets the Flow
 * width from the widest group of visible labels.
 */
package ru.melvilor.dmbonus.uikit.widgetlabels

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import java.util.LinkedList
import java.util.Queue
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.databinding.UikitWidgetLabelsItemViewBinding
import ru.melvilor.dmbonus.uikit.label.LabelItemView

class WidgetLabelsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetLabelsItem.View {

    private val binding = UikitWidgetLabelsItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Label views left from earlier binds; it is refilled on every bindState and drained as states
     * are bound.
     */
    private val labelViewsQueue: Queue<LabelItemView> = LinkedList()

    val flow: Flow
        get() = binding.flow

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun fillLabelViewQueues() {
        labelViewsQueue.clear()
        children.forEach { view ->
            if (view is LabelItemView) {
                labelViewsQueue.add(view)
            }
        }
    }

    private fun hideCreatedLabelViewsIfNeeded() {
        labelViewsQueue.forEach { createdView ->
            createdView.isVisible = false
        }
    }

    // Sets the flow width to the widest group of visible labels, including the gaps between them
    fun setMaxGroupWidth(groupSize: Int, itemMargin: Int) {
        // Posted so measuredWidth reflects the newly bound labels. Example: visible widths 40, 60,
        // 50, 30 with groupSize 3 and margin 8 give groups 40+60+50+16=166 and 30, so the Flow
        // width becomes 166.
        post {
            val groupWidth = children
                .filter { it.isVisible }
                .filterIsInstance<LabelItemView>()
                .chunked(groupSize)
                .map { group ->
                    group.sumBy { it.measuredWidth } + (group.size - 1) * itemMargin
                }
                .maxOrNull().orZeroInt()
            val flowView = binding.flow
            val flowLayoutParams = flowView.layoutParams
            flowLayoutParams.width = groupWidth
            flowView.layoutParams = flowLayoutParams
        }
    }

    override fun bindState(state: WidgetLabelsItem.State) {
        fillLabelViewQueues()
        hideCreatedLabelViewsIfNeeded()

        for (labelState in state.labels) {
            // New views need a generated id because Flow tracks the views it references by id;
            // reused views already have one and are already in the Flow.
            val labelView = labelViewsQueue.poll() ?: LabelItemView(context).also { view ->
                view.id = generateViewId()
                addView(view)
                binding.flow.addView(view)
            }
            labelView.isVisible = true
            labelView.bindState(labelState)
        }
    }
}
