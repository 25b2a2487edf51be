package ru.melvilor.dmbonus.pageconstructor.presentation

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItemView
import ru.melvilor.dmbonus.ext.orZeroInt

class PageTouchListener(private val fragment: PageConstructorFragment) : View.OnTouchListener {

    /**
     * Checks which recycler child the touch lands on. A touch on anything other than a
     * CategoryGoodsItemView collapses the subcategories, and nothing here expands them again.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(fragment.binding.recycler) {
            for (position in 0 until childCount) {
                val childView = getChildAt(position)
                val rect = Rect(childView.left, childView.top,childView.right,childView.bottom)

                // A null event maps to (0, 0), so it counts as a touch on whichever child covers
                // the top-left corner.
                if (rect.contains(event?.x?.toInt().orZeroInt(),event?.y?.toInt().orZeroInt())){
                    if (childView !is CategoryGoodsItemView){
                        fragment.viewModel.categoriesExpanded = false
                    }

                }
            }
        }
        // Returning false leaves the event unconsumed, so the recycler still handles it.
        return false
    }
}
