/*
 * Shows a blocking progress indicator as a recycler item for DeliveryCartTypeProgress.State. The
 * layout is inflated in init and the progress container is found after it. Each bind makes that
 * container's background transparent and fixes the item's height.
 */
package ru.melvilor.dmbonus.ui.deliverycarttype

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.dpToPx

class DeliveryCartTypeProgressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DeliveryCartTypeProgress.View {

    init {
        inflate(context, R.layout.partial_blocking_progress, this)
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val progress: FrameLayout = findViewById(R.id.progress_bar)
    override fun bindState(state: DeliveryCartTypeProgress.State) {
        progress.setBackgroundColor(ContextColors.getColor(context, android.R.color.transparent))
        // The height comes from 128 through dpToPx and replaces the MATCH_PARENT set in init;
        // reassigning layoutParams makes the view request a new layout.
        layoutParams = layoutParams.apply {  this.height = 128.dpToPx() }
    }
}
