/*
 * Builds a vertical row in code, with a styled title text view on top and a recycler container
 * below it. Each child is created once in init and found by its tag. bindState copies the title
 * and hands the nested items state to the container, so the same view can show any State.
 */
package ru.melvilor.dmbonus.product.ui.updatedvariasionsitem

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class VariationsWithImagesItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(
        context,
        attrs,
        defStyleAttr
), VariationsWithImagesItem.View {

    private var title: DmTextView
    private var recyclerContainerItemsView: RecyclerContainerItemView

    init {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams = params
        orientation = VERTICAL

        // The title is resolved before the container, so when both are created here it is added as
        // the first child and sits above the list.
        title = findViewWithTag(TITLE_VIEW_TAG) ?: createTitleView()

        recyclerContainerItemsView = findViewWithTag(RECYCLER_CONTAINER_VIEW_TAG) ?: createRecyclerContainerItemView()
    }

    private fun createRecyclerContainerItemView(): RecyclerContainerItemView {
        val view = RecyclerContainerItemView(context)
        view.layoutParams = MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
        )
        view.tag = RECYCLER_CONTAINER_VIEW_TAG
        addView(view)

        return view
    }

    private fun createTitleView(): DmTextView {
        val view = DmTextView(context)
        view.layoutParams = MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
        )
        // An 8 dp bottom margin separates the title from the container that is added after it.
        setBottomMargin(DP_8, view)
        with(view) {
            setTextAppearance(R.style.Regular_100_BaseNormal)
            tag = TITLE_VIEW_TAG
        }
        addView(view)
        return view
    }

    /**
     * Each bind overwrites the title and rebinds the container, so nothing from the previous State
     * stays in this view.
     */
    override fun bindState(state: VariationsWithImagesItem.State) {
        title.text = state.title
        recyclerContainerItemsView.bindState(state.itemsState)
    }

    private companion object {
        private const val TITLE_VIEW_TAG = "titleViewTag"
        private const val RECYCLER_CONTAINER_VIEW_TAG = "recyclerItemsContainerTag"
        /**
         * Converted to pixels once, when the companion object is first initialised, and reused for
         * every title.
         */
        val DP_8 = dpToPx(8.dp)
    }
}
