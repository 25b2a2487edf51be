/*
 * Scrolls a newly selected pager page's list back up when the app bar is not mostly collapsed. An
 * offset listener records that state in scrollToTop, and the page callback reads it on each
 * selection. ON_CREATE registers both listeners, and ON_DESTROY removes them and drops all
 * references.
 */
package ru.melvilor.dmbonus.presentation.main.page.offset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ru.melvilor.dmbonus.presentation.main.page.pager.MainPage
import ru.melvilor.dmbonus.presentation.main.page.pager.MainPagerAdapter
import ru.melvilor.dmbonus.presentation.scrollable.RecyclerActionable

class PageRecyclerScrollHandler(
    private var appBar: AppBarLayout?,
    private var pager: ViewPager2?,
    private var pagerAdapter: MainPagerAdapter?
) : LifecycleObserver {

    companion object {
        /**
         * Fraction of the scroll range that counts as mostly collapsed.
         */
        private const val MIN_EXPANDED_OFFSET = 0.866F
    }

    private var scrollToTop = false

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, vOffset ->
        if (abs(vOffset.toFloat()) / layout.totalScrollRange < MIN_EXPANDED_OFFSET) {
            scrollToTop = true
        } else {
            scrollToTop = false
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The bounds check keeps an out-of-range position from indexing past the MainPage
            // values.
            if (scrollToTop && position < MainPage.values().size) {
                val fragment = pagerAdapter?.fragments?.get(MainPage.values()[position])
                // Acts only on a fragment still attached with an activity, both fragment managers
                // and a parent, and only if its viewModel is RecyclerActionable.
                if (fragment != null && !fragment.isDetached && fragment.activity != null &&
                    fragment.childFragmentManager != null && fragment.fragmentManager != null &&
                    fragment.parentFragment != null
                ) {
                    (fragment.viewModel as? RecyclerActionable)?.scrollUp(false)
                }
            }
            super.onPageSelected(position)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bind() {
        appBar?.addOnOffsetChangedListener(offsetListener)
        pager?.registerOnPageChangeCallback(onPageChangeCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        appBar?.removeOnOffsetChangedListener(offsetListener)
        pager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        appBar = null
        pager = null
        pagerAdapter = null
    }

}
