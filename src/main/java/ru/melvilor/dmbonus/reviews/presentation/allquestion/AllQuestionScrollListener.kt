/*
 * Shows the fragment's divider only while its recycler is scrolled away from the top, and stores
 * that same flag in fragment.hasMore.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import android.view.View

import androidx.recyclerview.widget.DmSafeRecyclerView

class AllQuestionScrollListener(
    val fragment: AllQuestionsFragment,
    val recycler: DmSafeRecyclerView
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is false at the top, so there recyclerTop is true and the
        // divider is GONE. After scrolling down, hasMore becomes true and the divider turns
        // VISIBLE.
        val recyclerTop = !recycler.canScrollVertically(-1)
        fragment.hasMore =  !recyclerTop
        fragment.binding.divider.visibility = if (fragment.hasMore) View.VISIBLE else View.GONE
    }
}
