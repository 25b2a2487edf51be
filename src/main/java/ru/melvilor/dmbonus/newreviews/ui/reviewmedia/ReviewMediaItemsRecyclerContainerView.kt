/*
 * Renders a titled media carousel with an arrow and an optional divider, driven entirely by a
 * bound ReviewMediaItemsRecyclerContainer.State. bindState stores the state, applies paddings and
 * divider visibility, and passes the paging state and scroll keeper to the inner
 * RecyclerContainerItemView. The callbacks for title clicks, arrow clicks and loadRange read the
 * last bound state. Until bindState runs, they do nothing.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewmedia

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import androidx.compose.ui.unit.DpRect

class ReviewMediaItemsRecyclerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ReviewMediaItemsRecyclerContainer.View,
    RecyclerAdapter.c_2 {

    /**
     * Stays null until the first bindState. Every callback reads it with safe calls, so events
     * before binding are ignored.
     */
    private var state: ReviewMediaItemsRecyclerContainer.State? = null

    private val topContainer: ConstraintLayout
    private val title: TextView
    private val recycler: RecyclerContainerItemView
    private val arrow: ImageView
    private val divider: View

    /**
     * One instance is created per view and passed on every bind, so the same decoration object is
     * reused instead of a new one being built each time.
     */
    private val recyclerItemDecoration = RecyclerItemDecoration()

    /**
     * Inflation must come before the findViewById calls, because the child views exist only after
     * the layout is inflated into this view.
     */
    init {
        inflate(context, R.layout.review_photos_recycler_container_view, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5))
        topContainer = findViewById(R.id.review_photos_recycler_container_top_container)
        title = findViewById(R.id.review_photos_recycler_container_label)
        recycler = findViewById(R.id.review_photos_recycler_container_recycler)
        arrow = findViewById(R.id.review_photos_recycler_container_arrow)
        divider = findViewById(R.id.review_photos_recycler_container_divider)

        // The title and the arrow lead to the same action: both open the gallery through the bound
        // state.
        title.setOnClickListener(::onTitleClick)
        arrow.setOnClickListener(::onArrowClick)
    }

    private fun onTitleClick(view: View) {
        state?.onPhotoGalleryClick?.invoke()
    }

    private fun onArrowClick(view: View) {
        state?.onPhotoGalleryClick?.invoke()
    }

    override fun bindState(state: ReviewMediaItemsRecyclerContainer.State) {
        this.state = state

        // The vertical padding is split between two views. The top container takes the top padding
        // and the recycler takes the bottom. Both take left and right, so the title lines up with
        // the carousel.
        topContainer.setPadding(
            /* left = */ DimensionUtils.dpToPx(state.paddings.left),
            /* top = */ DimensionUtils.dpToPx(state.paddings.top),
            /* right = */ DimensionUtils.dpToPx(state.paddings.right),
            /* bottom = */ 0
        )
        divider.isVisible = state.showDivider
        // With the divider shown, the title gets a 16dp top margin so it sits below the divider.
        // With the divider hidden, the title moves up to 0.
        setTopMargin(if (state.showDivider) DimensionUtils.dpToPx(16) else 0, title)
        title.text = state.titleText
        // The inner recycler always uses the fixed id "reviews_photo_carousel" and a linear
        // layout, so two such carousels in one screen would report the same id.
        recycler.bindState(
            RecyclerContainerItem.State(
                id = "reviews_photo_carousel",
                scrollKeeper = state.scrollKeeper,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                infinityState = state.infinityState,
                paddings = DpRect(state.paddings.left, 0, state.paddings.right, state.paddings.bottom),
                decorations = listOf(recyclerItemDecoration)
            )
        )
    }

    /**
     * Forwards the page request unchanged to the bound state. If nothing is bound yet, the request
     * is dropped.
     */
    override fun loadRange(curPage: Int) {
        state?.onLoadRange?.invoke(curPage)
    }

    /**
     * Adds 8dp of space after every item and none on the other sides, so the last item also gets
     * this trailing gap.
     */
    private class RecyclerItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = DimensionUtils.dpToPx(0f)
            outRect.right = DimensionUtils.dpToPx(8f)
            outRect.top = DimensionUtils.dpToPx(0f)
            outRect.bottom = DimensionUtils.dpToPx(0f)
        }
    }
}
