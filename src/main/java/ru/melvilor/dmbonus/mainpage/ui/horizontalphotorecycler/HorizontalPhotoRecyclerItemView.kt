/*
 * A full-width view that shows a state's photo items as a horizontally scrolling list. The layout
 * is inflated once in init, and one adapter and a horizontal layout manager are attached to the
 * inner recycler. Each bindState call hands the current photo list to that same adapter. A spacing
 * decoration adds an 8dp gap to the right of every photo.
 */
package ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class HorizontalPhotoRecyclerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), HorizontalPhotoRecyclerItem.View {

    /**
     * Assigned once in init from the inflated layout, after the inflate call has added it to this
     * view.
     */
    private val recycler: RecyclerView
    /**
     * One adapter for the life of the view; each bind replaces its items instead of creating a new
     * adapter.
     */
    private val adapter = RecyclerAdapter()

    private var state: HorizontalPhotoRecyclerItem.State? = null

    init {
        // Adds the layout's views as children of this view, so the findViewById call below can
        // find the recycler.
        inflate(context, R.layout.horizontal_recycler_view, this)

        // Matches the parent's width so the horizontal list spans the row, with height fitted to
        // the photos.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        recycler = findViewById(R.id.horizontal_recycler_view)

        recycler?.adapter = adapter
        // Lays items out left to right, not reversed.
        recycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        recycler.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: android.view.View,
                    recyclerView: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Gives every item, the last one included, 8dp of space on its right and none
                    // on the other sides, so a gap also follows the final photo.
                    outRect.left = DimensionUtils.dpToPx(Dp(0f))
                    outRect.right = DimensionUtils.dpToPx(Dp(8f))
                    outRect.top = DimensionUtils.dpToPx(Dp(0f))
                    outRect.bottom = DimensionUtils.dpToPx(Dp(0f))
                }
            }
        )
    }

    /**
     * Inside with(adapter), the call resolves to the adapter's bindState, which takes the nested
     * photo list.
     */
    override fun bindState(state: HorizontalPhotoRecyclerItem.State) {
        this.state = state
        with(adapter) {
            bindState(state.photos)
        }
    }

}
