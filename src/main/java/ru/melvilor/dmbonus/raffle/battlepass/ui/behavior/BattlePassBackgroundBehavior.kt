package ru.melvilor.dmbonus.raffle.battlepass.ui.behavior

import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Класс поведения [CoordinatorLayout] для background компонента, который
 * располагается под [RecyclerView].
 *
 * Данный класс добавляет парралакс к background.
 */
class BattlePassBackgroundBehavior :
    /**
     * Класс поведения для [ScrollView]
     */
    CoordinatorLayout.Behavior<ScrollView>() {

    private var scrollListener: ParallaxScrollListener? = null

    /**
     * Если [dependency] является [RecyclerView] добавляем к нему слушатель нашего скролла
     * @see ParallaxScrollListener
     *
     * @param parent [CoordinatorLayout]
     * @param child [ScrollView]
     * @param dependency [RecyclerView]
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: ScrollView, dependency: View): Boolean {
        when (dependency) {
            is RecyclerView -> {
                // layoutDependsOn may be called many times. The single listener is detached and
                // then attached again, so it is never registered twice.
                scrollListener?.let { dependency.removeOnScrollListener(it) }
                val parallaxScrollListener = scrollListener ?: ParallaxScrollListener(
                    scrollView = child,
                )
                scrollListener = parallaxScrollListener
                dependency.addOnScrollListener(parallaxScrollListener)
            }

            else -> return false
        }
        return true
    }

    /**
     * Слушатель скролла, который добавляет парралакс к background.
     *
     * @property scrollView [ScrollView]
     */
    inner class ParallaxScrollListener(
        private val scrollView: ScrollView,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Высчитываем долю прокрутки [RecyclerView] и по ней устанавливаем translationY background
         *
         * @param recyclerView [RecyclerView]
         * @param dx Дельта по оси х
         * @param dy Дельта по оси y
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val view = scrollView.getChildAt(BACKGROUND_INDEX)
            val scrollOffset = recyclerView.computeVerticalScrollOffset()
            val scrollExtent = recyclerView.computeVerticalScrollExtent()
            val scrollRange = recyclerView.computeVerticalScrollRange()
            val scrollableRange = scrollRange - scrollExtent
            // When the content fits on screen, range minus extent is 0, so divide by 1 to avoid a
            // division by zero. The offset is then 0 and the background stays in place.
            val scrollableRangeCorrected = if (scrollableRange != 0) scrollableRange else 1
            val yTransition = scrollOffset.toFloat() / scrollableRangeCorrected
            // Example: offset 300, range 2000, extent 1000 gives a fraction of 0.3. A 1600 px
            // background in a 1000 px ScrollView then shifts by 600 * 0.3 = 180 px.
            val translationY = (view.height - scrollView.height) * yTransition
            view.translationY = -translationY
        }
    }

    private companion object {
        /**
         * Индекс background внутри [ScrollView]
         */
        const val BACKGROUND_INDEX = 0
    }
}
