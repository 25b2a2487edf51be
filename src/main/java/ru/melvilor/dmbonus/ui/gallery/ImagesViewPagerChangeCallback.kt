package ru.melvilor.dmbonus.ui.gallery

import androidx.viewpager2.widget.ViewPager2

/**
 * Обработчик перелистывания страниц в бесконечном viewPager'е
 * @param viewPager инстанс viewPager
 * @param onNewPageSelected функция, которая вызывается при переключении страницы
 * @param getMediaListSize функция, которая возвращает размер списка дял viewPager
 * */
class ImagesViewPagerChangeCallback(
    private val viewPager: ViewPager2,
    private val onNewPageSelected: (position:Int) -> Unit,
    private val getMediaListSize: () -> Int
) : ViewPager2.OnPageChangeCallback() {

    private var currentOffset = 0

    private fun animateSetCurrentItem(
        viewPager: ViewPager2,
        position: Int,
        offset: Int
    ) {
        // The jump is instant. The translation then slides the pager back to 0 over 250 ms, so the
        // jump does not show.
        viewPager.setCurrentItem(position,false)
        viewPager.translationX = offset.toFloat()
        viewPager.animate()
            .translationX(0f)
            .setDuration(DEFAULT_PAGE_CHANGE_ANIMATION_DURATION)
            .start()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Kept so that a jump at an edge can start from where the swipe stopped.
        currentOffset = positionOffsetPixels
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val pageSize = getMediaListSize.invoke()

        // Adapter positions 1..pageSize hold the media. Positions 0 and pageSize + 1 are edge
        // pages. With pageSize 3, position 0 jumps to 3 and position 4 jumps to 1.
        when (position) {
            //требуется бесконечная карусель, поэтому если при свайпе встречаются крайние точки,
            //нужно их переключить, чтобы карусель бесконечно крутилась в обе стороны
            0 -> {
                animateSetCurrentItem(viewPager, pageSize, -currentOffset)
                onNewPageSelected.invoke(pageSize - 1)
            }

            pageSize + 1 -> {
                animateSetCurrentItem(viewPager, 1, viewPager.width - currentOffset)
                onNewPageSelected.invoke(0)
            }

            else -> {
                // Turns the adapter position into a media index starting at 0.
                onNewPageSelected.invoke(position - 1)
            }
        }
    }

    private companion object {
        //Продолжительность анимации перехода между страницами
        const val DEFAULT_PAGE_CHANGE_ANIMATION_DURATION = 250L
    }
}
