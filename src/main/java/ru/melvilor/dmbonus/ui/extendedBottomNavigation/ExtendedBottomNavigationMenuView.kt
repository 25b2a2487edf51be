/*
 * Measures a bottom navigation menu to be only as wide as its items, so it sits centered in its
 * frame instead of stretching across the parent. The width limits come from the material library's
 * dimensions and are read once in init. onMeasure fills eTempChildWidths with one width per child
 * index, in shifting or fixed mode. It then measures each visible child at exactly that width and
 * reports the sum as the menu's own width.
 */
package ru.melvilor.dmbonus.ui.extendedBottomNavigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import kotlin.math.max
import kotlin.math.min

@SuppressLint("RestrictedApi")
class ExtendedBottomNavigationMenuView(ctx: Context): BottomNavigationMenuView(ctx) {

    private val inactiveItemMaxWidth: Int
    private val inactiveItemMinWidth: Int
    private val activeItemMaxWidth: Int
    private val activeItemMinWidth: Int
    /**
     * Indexed by child position, so the child count must stay within MAX_ITEM_COUNT, which
     * ExtendedBottomNavigationView reports as its maximum item count.
     */
    private val eTempChildWidths = IntArray(ExtendedBottomNavigationView.MAX_ITEM_COUNT)

    init {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Wrap-content width with center gravity lets the parent frame center the menu once
        // onMeasure reports the summed item width.
        params.gravity = Gravity.CENTER
        layoutParams = params
        inactiveItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width)
        inactiveItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width)
        activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width)
        activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width)
    }

    // Splits the available width among the visible items; in shifting mode the selected item gets its own width.
    // The measured width is the sum of the item widths, so the menu wraps its content.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val menu = menu ?: return

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val visibleItemsCount = menu.visibleItems.size
        val childCount = childCount
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSizeSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        // Shifting mode: the selected child is measured up to the active maximum, and the other
        // visible items share the rest. Take width 1080, four visible items, a selected child
        // measuring 120, active limits 96..168 and inactive limits 56..96: the active width stays
        // 120 and each inactive width is min(960 / 3, 96) = 96.
        if (isShifting(labelVisibilityMode, visibleItemsCount) &&
            isItemHorizontalTranslationEnabled) {
            val activeChild = getChildAt(selectedItemPosition)
            var activeItemWidth = activeItemMinWidth
            if (activeChild.visibility != GONE) {
                val activeItemWidthSpec = MeasureSpec.makeMeasureSpec(activeItemMaxWidth, MeasureSpec.AT_MOST)
                activeChild.measure(activeItemWidthSpec, heightSizeSpec)
                activeItemWidth = max(activeItemWidth, activeChild.measuredWidth)
            }
            // Visible items minus the selected one, unless the selected child is gone. The divisor
            // below is forced to 1 when this is zero.
            val activeItemCount: Int = visibleItemsCount - if (activeChild.visibility != GONE) 1 else 0
            val activeAvailable = widthSize - inactiveItemMinWidth * activeItemCount
            activeItemWidth = min(activeAvailable, min(activeItemWidth, activeItemMaxWidth))
            val inactiveAvailable = widthSize - activeItemWidth
            val inactiveItemWidth = min(inactiveAvailable / if (activeItemCount == 0) 1 else activeItemCount, inactiveItemMaxWidth)
            // Leftover pixels go out one per visible child in index order, and any surplus is
            // dropped. In the example above extra is 672, so the widths become 121, 97, 97 and 97,
            // for a total of 412.
            var extra = inactiveAvailable - inactiveItemWidth * activeItemCount
            for (i in 0 until childCount) {
                if (getChildAt(i).visibility != GONE) {
                    this.eTempChildWidths[i] = if (i == selectedItemPosition) activeItemWidth else inactiveItemWidth
                    if (extra > 0) {
                        this.eTempChildWidths[i]++
                        extra--
                    }
                } else {
                    this.eTempChildWidths[i] = 0
                }
            }
        } else {
            // Fixed mode gives equal shares capped at the active maximum. Width 602 over four
            // items with a cap of 168 gives 150 each, and the 2 leftover pixels widen the first
            // two visible children to 151.
            val maxAvailable = widthSize / if (visibleItemsCount != 0) visibleItemsCount else 1
            val childWidth = min(maxAvailable, activeItemMaxWidth)
            var extra = widthSize - childWidth * visibleItemsCount
            for (i in 0 until childCount) {
                if (getChildAt(i).visibility != GONE) {
                    this.eTempChildWidths[i] = childWidth
                    if (extra > 0) {
                        this.eTempChildWidths[i]++
                        extra--
                    }
                } else {
                    this.eTempChildWidths[i] = 0
                }
            }
        }

        var totalWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                // Each visible child is measured at exactly its computed width, and its layout
                // width is pinned to the result. Gone children add nothing to the total.
                val newWidth = MeasureSpec.makeMeasureSpec(this.eTempChildWidths[i], MeasureSpec.EXACTLY)
                child.measure(newWidth, heightSizeSpec)
                val params: LayoutParams = child.layoutParams
                params.width = child.measuredWidth
                totalWidth += child.measuredWidth
            }
        }
        // The width is resolved against an exact spec of the total itself, so the parent's width
        // limits it only through the per-item shares above. The height follows the incoming spec.
        setMeasuredDimension(
            resolveSizeAndState(totalWidth, MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), 0),
            resolveSizeAndState(heightSize, heightMeasureSpec, 0)
        )

    }

}
