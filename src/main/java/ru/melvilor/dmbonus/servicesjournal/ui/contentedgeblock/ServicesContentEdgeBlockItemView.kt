/*
 * Renders a list item as a full-width strip 16 dp tall. Its background drawable is chosen from the
 * bound state's top flag, so the same view serves as either the top or the bottom edge of a
 * content block.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentedgeblock

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.compose.ui.unit.Dp

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

internal class ServicesContentEdgeBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.view.View(context, attrs, defStyleAttr), ServicesContentEdgeBlockItem.View {

    private var state: ServicesContentEdgeBlockItem.State? = null

    init {
        // The dp height is converted to pixels once, at construction, and bindState never changes
        // it.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dp(16f).toPx)
    }

    override fun bindState(state: ServicesContentEdgeBlockItem.State) {
        this.state = state
        // Any state with isTop false gets the bottom drawable.
        setBackgroundResource(
            when {
                state.isTop -> {
                    R.drawable.services_content_edge_block_top
                }
                else -> R.drawable.services_content_edge_block_bottom
            }
        )
    }
}
