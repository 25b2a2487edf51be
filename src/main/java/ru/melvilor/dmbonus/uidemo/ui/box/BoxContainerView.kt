/*
 * Shows a set of items inside one box that does not scroll, placing every item by the same gravity
 * rather than in a row or column. bindState stores the state, applies the background, the
 * fixed-size flag and the content, then converts the gravity enum to Android flags for
 * BoxLayoutManager. onMeasure reads the stored state to force an exact height.
 * BoxLayoutManager.onLayoutChildren then positions each child inside the padded area. Because
 * every item is placed on its own by the same gravity, several items overlap in the same spot.
 */
package ru.melvilor.dmbonus.uidemo.ui.box

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter

class BoxContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), BoxContainer.View {

    companion object {
        /**
         * Maps the box's own gravity enum to Android Gravity flags. Values that name only one
         * axis, such as TOP or CENTER_HORIZONTAL, leave the other axis unset, so positionByGravity
         * aligns that axis to its start edge.
         */
        fun BoxContainer.Gravity.toAndroidGravity(): Int = when (this) {
            BoxContainer.Gravity.NO_GRAVITY -> Gravity.NO_GRAVITY
            BoxContainer.Gravity.LEFT_CENTER -> Gravity.LEFT or Gravity.CENTER_VERTICAL
            BoxContainer.Gravity.CENTER_HORIZONTAL -> Gravity.CENTER_HORIZONTAL
            BoxContainer.Gravity.RIGHT_CENTER -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
            BoxContainer.Gravity.TOP_CENTER -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            BoxContainer.Gravity.CENTER_VERTICAL -> Gravity.CENTER_VERTICAL
            BoxContainer.Gravity.BOTTOM_CENTER -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            BoxContainer.Gravity.CENTER -> Gravity.CENTER
            BoxContainer.Gravity.TOP -> Gravity.TOP
            BoxContainer.Gravity.BOTTOM -> Gravity.BOTTOM
        }
    }

    private var recyclerAdapter = RecyclerAdapter()
    private val layoutManager = BoxLayoutManager()

    /**
     * Kept so onMeasure can pick the height mode. It stays null until the first bindState, and
     * until then the height comes from the parent's spec.
     */
    private var currentState: BoxContainer.State? = null

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        setLayoutManager(layoutManager)
        // With no item animator, content changes show at once instead of being animated.
        itemAnimator = null
        adapter = recyclerAdapter
    }

    private fun bindContent(state: BoxContainer.State) {
        setBackgroundColor(state.backgroundColor.getColor(context))
        // Fixed size is declared only in MatchParent mode. In WrapContent mode the box height
        // follows its children.
        setHasFixedSize(state.heightMode == BoxContainer.HeightMode.MatchParent)
        recyclerAdapter.bindState(state.content)
    }

    private fun bindGravity(state: BoxContainer.State) {
        layoutManager.contentGravity = state.gravity.toAndroidGravity()
    }

    /**
     * Content is bound before gravity. The gravity setter requests a new layout only when the
     * value actually changes.
     */
    override fun bindState(state: BoxContainer.State) {
        currentState = state
        bindContent(state)
        bindGravity(state)
    }

    /**
     * Always passes an EXACTLY height spec to RecyclerView: the fixed value, the tallest current
     * child, or the size the parent offered. The width spec is passed on unchanged.
     */
    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = when (val heightMode = currentState?.heightMode) {
            is BoxContainer.HeightMode.Fixed -> heightMode.height.value
            // Takes the largest measuredHeight among the attached children. A child that still has
            // zero height is measured here, so its size is known on a later pass.
            BoxContainer.HeightMode.WrapContent -> {
                (0 until childCount).fold(0) { maxHeight, i ->
                    val child = getChildAt(i) ?: return@fold maxHeight
                    // Height is taken before the child is measured
                    val childHeight = child.measuredHeight
                    if (childHeight == 0) {
                        measureChildWithMargins(child, 0, 0, 0, 0)
                    }
                    maxOf(maxHeight, childHeight)
                }
            }
            null, BoxContainer.HeightMode.MatchParent -> View.MeasureSpec.getSize(heightSpec)
        }

        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }

    class BoxLayoutManager : RecyclerView.LayoutManager() {

        /**
         * Holds Android Gravity flags, set from bindGravity, and is read in onLayoutChildren.
         */
        var contentGravity: Int = Gravity.NO_GRAVITY
            set(value) {
                if (field != value) {
                    field = value
                    requestLayout()
                }
            }

        /**
         * Item views that bring no size of their own get MATCH_PARENT. They then fill the box, so
         * gravity has no visible effect on them.
         */
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }

        /**
         * Scrolling is off on both axes, so items stay where gravity puts them.
         */
        override fun canScrollVertically(): Boolean = false

        override fun canScrollHorizontally(): Boolean = false

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            if (state.itemCount == 0) {
                return
            }

            // This is the space left inside the padding, and gravity offsets are measured within
            // it.
            val parentWidth = width - paddingLeft - paddingRight
            val parentHeight = height - paddingTop - paddingBottom

            repeat(state.itemCount) { pos ->
                var child = getChildAt(pos)
                if (child == null) {
                    child = recycler.getViewForPosition(pos).also {
                        if (it.parent == null) addView(it) else attachView(it)
                    }
                }
                // Measures a child only when it asked for layout or was never measured (zero
                // width), so unchanged children are not measured again.
                if (child.isLayoutRequested || child.measuredWidth == 0) {
                    measureChildWithMargins(child, 0, 0)
                }

                // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds for its
                // children.
                val params = child.layoutParams as ViewGroup.MarginLayoutParams

                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                val (left, top) = positionByGravity(
                    gravity = contentGravity,
                    parentW = parentWidth,
                    parentH = parentHeight,
                    childW = childWidth,
                    childH = childHeight,
                    lp = params
                )

                layoutDecorated(child, left, top, left + childWidth, top + childHeight)
            }
        }

        /**
         * Returns the child's top-left corner. Margins widen the block being aligned, and the
         * start margins are then added back. For example, parentW 300, childW 100, margins of 10
         * on each side, CENTER_HORIZONTAL: w = 120, left = (300 - 120) / 2 = 90, result 100.
         */
        private fun positionByGravity(
            gravity: Int,
            parentW: Int,
            parentH: Int,
            childW: Int,
            childH: Int,
            lp: ViewGroup.MarginLayoutParams
        ): Pair<Int, Int> {
            val marginLeft = lp.leftMargin
            val marginTop = lp.topMargin
            val marginRight = lp.rightMargin
            val marginBottom = lp.bottomMargin

            val w = childW + marginLeft + marginRight
            val h = childH + marginTop + marginBottom

            // Any value other than LEFT, RIGHT or horizontal center, including NO_GRAVITY, aligns
            // to the left. With RIGHT or center, a child wider than the area gets a negative left.
            val left = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> 0
                Gravity.RIGHT -> parentW - w
                Gravity.CENTER_HORIZONTAL -> (parentW - w) / 2
                else -> 0
            }

            // Vertical alignment works the same way: without TOP, BOTTOM or CENTER_VERTICAL the
            // child sits at the top.
            val top = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0
                Gravity.BOTTOM -> parentH - h
                Gravity.CENTER_VERTICAL -> (parentH - h) / 2
                else -> 0
            }

            return (left + marginLeft) to (top + marginTop)
        }
    }
}
