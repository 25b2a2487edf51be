/*
 * Scrolls the newly selected ViewPager2 page back to the top, but only while scrollEnabled is
 * true, and it starts false. bind registers an AppBarLayout offset listener built with this
 * handler, plus a page-change callback. clear unregisters both and drops all three references, so
 * the handler does nothing afterwards. Both hooks run on ON_CREATE and ON_DESTROY of the lifecycle
 * this observer is added to.
 */
package ru.melvilor.dmbonus.oldmain.page.offset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.oldmain.melvilor.scrollable.ScrollableViewModel
import ru.melvilor.dmbonus.oldmain.page.pager.PagerFragmentHolder
import ru.melvilor.dmbonus.oldmain.page.pager.PagerPage

class PageRecyclerScrollHandler(
    appBarLayout: AppBarLayout?,
    viewPager: ViewPager2?,
    pagerFragments: PagerFragmentHolder?
) : LifecycleObserver {

    var appBarLayout: AppBarLayout? = appBarLayout
    var viewPager: ViewPager2? = viewPager
    var pagerFragments: PagerFragmentHolder? = pagerFragments
    var scrollEnabled: Boolean = false

    val offsetListener = PageOffsetListener(this)

    val pageSelectedListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions map to PagerPage by ordinal, so a position at or beyond the number of
            // entries is ignored rather than indexing out of bounds. A page with no fragment in
            // the holder is skipped too.
            if (scrollEnabled && position < PagerPage.values().size) {
                this@PageRecyclerScrollHandler.pagerFragments?.fragments?.get(PagerPage.values()[position])?.let {
                    // Only scroll pages whose fragment is still attached to the hierarchy
                    if (!it.isDetached && it.activity != null && it.childFragmentManager != null &&
                        it.fragmentManager != null && it.parentFragment != null
                    ) {
                        (it.viewModel as? ScrollableViewModel)?.scrollToTop()
                    }
                }
            }
            super.onPageSelected(position)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bind() {
        appBarLayout?.addOnOffsetChangedListener(offsetListener)
        viewPager?.registerOnPageChangeCallback(pageSelectedListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        appBarLayout?.removeOnOffsetChangedListener(offsetListener)
        viewPager?.unregisterOnPageChangeCallback(pageSelectedListener)
        appBarLayout = null
        viewPager = null
        pagerFragments = null
    }
}
