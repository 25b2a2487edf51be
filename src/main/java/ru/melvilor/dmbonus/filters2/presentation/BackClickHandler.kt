package ru.melvilor.dmbonus.filters2.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps the filters screen's scroll flags in step with its list. */
internal class BackClickHandler(
    private val fragment: FiltersSecondFragment,
    private val recyclerView: RecyclerView,
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.isScrolled = recyclerView.canScrollVertically(-1)
        fragment.isScrolledToTop = !fragment.isScrolled
    }
}
