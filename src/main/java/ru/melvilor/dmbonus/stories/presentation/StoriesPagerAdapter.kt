/*
 * Feeds story slides to a ViewPager: each page view comes from the supplied factory, is used
 * directly as the page key object, and is removed from the container when destroyed.
 */
package ru.melvilor.dmbonus.stories.presentation

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ru.melvilor.dmbonus.ext.orZeroInt

internal class StoriesPagerAdapter(
    private val onCreateStoriesItemView: StoriesFragment.SlideViewFactory,
) : PagerAdapter() {

    /**
     * Null counts as zero pages; assigning a new list is a plain field write and does not notify
     * the pager.
     */
    var items: List<StoriesPagerItemState>? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return items?.size.orZeroInt()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * With items present, position must be inside the list; a bare View is returned only when
     * items is null.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return items?.get(position)?.let {
            onCreateStoriesItemView(container, position, it)
        } ?: View(container.context)
    }
}
