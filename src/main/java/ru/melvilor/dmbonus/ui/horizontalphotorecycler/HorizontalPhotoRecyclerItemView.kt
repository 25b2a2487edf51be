/*
 * Shows a nested horizontal list as a single row. The init block inflates the layout and finds the
 * inner RecyclerView. It then attaches one adapter, a horizontal layout manager and a spacing
 * decoration. Because of this, bindState can hand photo items straight to that adapter.
 */
package ru.melvilor.dmbonus.ui.horizontalphotorecycler

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ui.R

class HorizontalPhotoRecyclerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HorizontalPhotoRecyclerItem.View {

    private val recycler: RecyclerView
    private var adapter: RecyclerAdapter
    private var state: HorizontalPhotoRecyclerItem.State? = null

    /**
     * The adapter is wired here because bindState relies on it already being set.
     */
    init {
        View.inflate(context,R.layout.horizontal_recycler_view, this)
        // The row fills the parent's width, and its height follows its content.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        recycler = findViewById(R.id.horizontal_recycler_view)
        // This one adapter is created once and reused by every later bindState call.
        adapter = RecyclerAdapter()
        recycler?.adapter = adapter
        // Passing false keeps items in normal start-to-end order rather than reversing them.
        recycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each child gets only an 8 dp gap on its right, converted to pixels each time offsets are
        // asked for. The other sides stay at zero.
        recycler.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    recyclerView: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left =
                        DimensionUtils.dpToPx(0f)
                    outRect.right =
                        DimensionUtils.dpToPx(8f)
                    outRect.top = DimensionUtils.dpToPx(0f)
                    outRect.bottom =
                        DimensionUtils.dpToPx(0f)
                }
            }
        )
    }

    override fun bindState(state: HorizontalPhotoRecyclerItem.State) {
        this.state = state
        // Passes the state's whole photo list to the adapter on each bind.
        adapter.bindState(state.photos)
    }
}
