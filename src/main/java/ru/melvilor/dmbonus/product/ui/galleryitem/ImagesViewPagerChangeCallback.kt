package ru.melvilor.dmbonus.product.ui.galleryitem

import androidx.viewpager2.widget.ViewPager2

/**
 * Класс, обеспечивающий бесконечный свайп галереи.
 */
class ImagesViewPagerChangeCallback(
    private val viewPager: ViewPager2,
    private val onNewPageSelected: (position: Int) -> Unit,
    private val getMediaListSize: () -> Int
) : ViewPager2.OnPageChangeCallback() {

    companion object {
        /**
         * Duration of animation of re-setting current item of ViewPager2 in pages' boundaries.
         */
        @Deprecated("")
        const val DEFAULT_PAGE_CHANGE_ANIMATION_DURATION = 250L
    }

    /**
     * Offset from previous page that's stored to get current item's offset from new position on useful side.
     */
    private var currentOffset = 0

    /**
     * Simulate "animateScrollToPosition" with translation.
     */
    private fun animateSetCurrentItem(pager: ViewPager2, position: Int, offset: Int) {
        // The jump itself is instant. The pager is then shifted by the last scroll offset and slid
        // back to 0, so the swipe appears to continue.
        pager.setCurrentItem(position, false)
        pager.translationX = offset.toFloat()
        pager.animate()
            .translationX(0f)
            .setDuration(DEFAULT_PAGE_CHANGE_ANIMATION_DURATION)
            .start()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Kept so that onPageSelected can start the jump from where the swipe left off.
        currentOffset = positionOffsetPixels
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * Скроллим до последнего или первого элемента, если пользователь долистал до конца или начала галереи.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val listSize = getMediaListSize()

        // With listSize 3 the pager has pages 0..4. Selecting 0 (the copy of the last item) jumps
        // to page 3 and reports index 2. Selecting 4 (the copy of the first) jumps to page 1 and
        // reports 0.
        when (position) {
            0 -> {
                // Добавляем -currentOffset, так как мы перемещаемся влево.
                // Тут мы находимся на странице с индексом 0 (слайд с фейковым изображением в самом начале).
                animateSetCurrentItem(viewPager, listSize, -currentOffset)
                onNewPageSelected(listSize.dec())
            }
            listSize + 1 -> {
                // Добавляем +(width - currentOffset), так как мы перемещаемся вправо.
                // Тут мы находимся на странице с индексом [listSize + 1] (слайд с фейковым изображением в самом конце).
                animateSetCurrentItem(viewPager, 1, viewPager.width - currentOffset)
                onNewPageSelected(0)
            }
            else -> {
                // Other pages are real items, so subtracting one turns the adapter position into a
                // media index.
                onNewPageSelected(position.dec())
            }
        }
    }
}
