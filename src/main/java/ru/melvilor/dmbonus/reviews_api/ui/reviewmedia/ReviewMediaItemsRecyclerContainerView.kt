/*
 * A titled horizontal media carousel built on ConstraintLayout. init inflates the layout, finds
 * the child views and sends clicks on the title and the arrow to the bound state's gallery
 * callback. bindState stores the state, applies paddings, divider visibility and title text, then
 * passes a RecyclerContainerItem.State to the inner recycler with a linear layout, the spacing
 * decoration and loadRange as the load-more listener. loadRange forwards each page request to the
 * stored state's onLoadRange. Before the first bindState, clicks and page requests do nothing
 * because state is null.
 */
package ru.melvilor.dmbonus.reviews_api.ui.reviewmedia

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ReviewMediaItemsRecyclerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ReviewMediaItemsRecyclerContainer.View,
    RecyclerAdapter.OperationsCallBack {

    private val topContainer: ConstraintLayout

    private val title: TextView

    private val recycler: RecyclerContainerItemView

    private val arrow: ImageView

    private val divider: View

    /**
     * Null until bindState runs. The click listeners and loadRange read it when the event happens,
     * so they always see the most recently bound state.
     */
    private var state: State? = null

    init {
        // Inflates into this view itself, so the findViewById lookups below find children of the
        // inflated layout.
        View.inflate(context, R.layout.review_photos_recycler_container_view, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))

        topContainer = findViewById(R.id.review_photos_recycler_container_top_container)
        title = findViewById(R.id.review_photos_recycler_container_label)
        recycler = findViewById(R.id.review_photos_recycler_container_recycler)
        arrow = findViewById(R.id.review_photos_recycler_container_arrow)
        divider = findViewById(R.id.review_photos_recycler_container_divider)

        // The title and the arrow trigger the same gallery callback. Nothing happens if no state
        // is bound or the callback is null.
        title.setOnClickListener { state?.onPhotoGalleryClick?.invoke() }
        arrow.setOnClickListener { state?.onPhotoGalleryClick?.invoke() }
    }

    // Spacing to the right of every carousel item
    private val recyclerItemDecoration = object : RecyclerView.ItemDecoration() {
        // The same decoration instance goes to the recycler on every bindState. Only the right
        // offset is non-zero, so neighbouring items are 8 dp apart.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = DimensionUtils.dpToPx(0f.dp)
            outRect.right = DimensionUtils.dpToPx(8.dp)
            outRect.top = DimensionUtils.dpToPx(0f.dp)
            outRect.bottom = DimensionUtils.dpToPx(0f.dp)
        }
    }

    override fun bindState(state: State) {
        this.state = state

        // Bottom padding is 0 here because the state's bottom padding goes to the recycler through
        // dmPadding. Left and right are applied to both, so the title lines up with the carousel.
        topContainer.setPadding(
            DimensionUtils.dpToPx(state.paddings.left),
            DimensionUtils.dpToPx(state.paddings.top),
            DimensionUtils.dpToPx(state.paddings.right),
            0
        )

        divider.isVisible = state.showDivider
        // When the divider is shown, the title sits 16 dp below it. Otherwise the margin is reset
        // to 0, so rebinding without a divider leaves no old margin behind.
        title.setTopMargin(if (state.showDivider) DimensionUtils.dpToPx(16.dp) else 0)

        title.text = state.titleText
        title.setTextStyle(state.titleStyle)

        // The top of dmPadding is 0 because top padding is already on topContainer. The scroll
        // keeper and paging state are passed through from the bound state.
        recycler.bindState(
            RecyclerContainerItem.State(
                id = "reviews_photo_carousel",
                scrollKeeper = state.scrollKeeper,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                infinityRecyclerState = state.infinityState,
                dmPadding = DpRect(state.paddings.left, 0.dp, state.paddings.right, state.paddings.bottom),
                recyclerItemDecorations = listOf(recyclerItemDecoration),
                loadMoreListener = ::loadRange
            )
        )
    }

    /**
     * Receives page requests from the recycler's load-more listener and hands the page number to
     * the bound state. The request is dropped if no state is bound.
     */
    override fun loadRange(curPage: Int) {
        state?.onLoadRange?.invoke(curPage)
    }
}
