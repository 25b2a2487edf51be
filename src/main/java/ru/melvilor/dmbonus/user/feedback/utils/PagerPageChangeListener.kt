/*
 * On each page selection, posts a PagerHeightAnimator for the new position, so the height change
 * runs later on the pager's thread rather than inside the callback. It can also jump to a page
 * without smooth scrolling.
 */
package ru.melvilor.dmbonus.user.feedback.utils

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackFormPagerAdapter

class PagerPageChangeListener(
    private val pager: ViewPager2,
    private val container: FeedbackFormPagerAdapter?,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A new holder is made for each selection, and the posted animator fills it only when it
        // runs.
        val animatorRef = Ref.ObjectRef<ValueAnimator?>()
        pager.post(PagerHeightAnimator(container, position, animatorRef, pager))
        val animator: ValueAnimator? = animatorRef.element
    }

    /** Shows the page at once, without the smooth scroll. */
    fun scrollToPage(page: Int) {
        pager.setCurrentItem(page, false)
    }
}
