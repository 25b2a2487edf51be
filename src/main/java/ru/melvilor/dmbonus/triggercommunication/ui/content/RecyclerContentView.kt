/*
 * Builds a vertical layout that shows a title above a RecyclerContainerItemView and fills both
 * from a ContentState. The init block creates the two children and adds them in that order, so the
 * title always sits on top. bindState later updates these same views in place and never re-creates
 * them.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class RecyclerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewBinder {

    private var titleTextView: DmTextView
    private var contentListView: RecyclerContainerItemView

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        orientation = VERTICAL

        // Both children are assigned here, before any use, which is why the non-null vars need no
        // initial value.
        titleTextView = getTitleTextView()
        contentListView = getContainerListView()

        addView(titleTextView)
        addView(contentListView)
    }

    override fun bindState(state: ContentState) {
        // Any other ContentState subtype is ignored, so the previously shown title and list stay
        // as they were.
        if (state !is ContentState.RecyclerContentState) return

        titleTextView.text = state.title
        val itemState = state.recyclerContainerItemState
        // Same container state with its third flag switched off
        contentListView.bindState(itemState.copy(itemState.component1(), itemState.component2(), false))
    }

    private fun getTitleTextView() = DmTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextAppearance(R.style.Bold_150B_BaseDark)

        setPaddingOrSkip(DpRectPresets.presetRect138)
    }

    private fun getContainerListView() = RecyclerContainerItemView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The edge glow is off, and children may draw past the padding and the bounds, so items
        // near the edges are not clipped.
        overScrollMode = View.OVER_SCROLL_NEVER
        clipToPadding = false
        clipChildren = false
    }
}
