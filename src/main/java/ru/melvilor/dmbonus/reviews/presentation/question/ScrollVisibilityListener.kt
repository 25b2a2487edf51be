/*
 * Shows the fragment's divider and marks it compact whenever the list is scrolled away from its
 * top.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.view.View

import androidx.recyclerview.widget.DmSafeRecyclerView

internal class ScrollVisibilityListener(private val owner: ReviewQuestionFragment,
                                        private val recyclerView: DmSafeRecyclerView) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is false only at the top.
        owner.isCompact = recyclerView.canScrollVertically(-1)
        owner.bindingLazy.value.divider.apply { visibility = if (owner.isCompact) View.VISIBLE else View.GONE }
    }
}
