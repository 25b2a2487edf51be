/*
 * Vertical list row that shows an optional title, a receiving control and a segmented control,
 * each hidden when its part of the state is null.
 */
package ru.melvilor.dmbonus.ui.receivingsegment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ui.databinding.ReceivingSegmentControlItemViewBinding

class ReceivingSegmentControlItemView : LinearLayout, ReceivingSegmentControlItem.View {

    /**
     * The binding inflates its layout straight into this view as part of construction.
     */
    private val binding = ReceivingSegmentControlItemViewBinding.inflate(getLayoutInflater(), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    override fun bindState(state: ReceivingSegmentControlItem.State) = with(binding) {
        // Visibility is set on every bind, so a reused row hides the parts the new state lacks;
        // text and child states are only rebound when present.
        receivingSegmentTitle.isVisible = (state.title != null)
        state.title?.let { receivingSegmentTitle.text = it }
        receivingControl.isVisible = (state.receivingState != null)
        state.receivingState?.let { receivingControl.bindState(it) }
        segmentedControl.isVisible = (state.segmentedState != null)
        state.segmentedState?.let { segmentedControl.bindState(it) }
        Unit
    }
}
