package ru.melvilor.dmbonus.uikit.appbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.getColor

/**
 * Расширяющая функция у [AppBarLayout].
 *
 * Выставляет колбек о скролле на [AppBarLayout], коллбек обрабатывает анимацию перехода для основного [AppBarItemView], и анимацию для заголовка в скроллящемся контенте.
 * @param appbar основной [AppBarItemView].
 * @param title заголовок скроллящегося контента.
 */
fun AppBarLayout.initOffsetListener(appbar: AppBarItemView?, title: View? = null) {
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        handleToolbar(verticalOffset, appbar, title)
    })
}

// Меняет фон и прозрачность тулбара и заголовка в зависимости от смещения скролла.
private fun handleToolbar(verticalOffset: Int, appbar: AppBarItemView?, title: View?) {
    // Share of the collapse range scrolled, clamped to 1; abs because the offset goes negative.
    // E.g. -60 over a range of 120 gives 0.5.
    val collapseFraction = min(abs(verticalOffset.toFloat()) / ScreenMetrics.actionBarHeight, 1f)
    appbar?.let {
        val normalColor = it.state?.config?.normalBackground?.let { color ->
            it.getColor(color)
        } ?: 0
        val scrollColor = it.state?.config?.scrollBackground?.let { color ->
            it.getColor(color)
        } ?: 0

        if (normalColor == scrollColor) {
            it.setBackgroundColor(normalColor)
            it.binding.appbarTitle.alpha = collapseFraction
        } else {
            // Differing colours: alpha falls to 0 at the midpoint, the colour swaps, then alpha
            // rises again, so 0.25 and 0.75 both give 0.5.
            val thresholdRange = 0.5f
            val alphaAppbar: Float

            if (collapseFraction < thresholdRange) {
                it.setBackgroundColor(normalColor)
                it.binding.appbarTitle.alpha = 0f
                alphaAppbar = 1f - (collapseFraction / thresholdRange)
            } else {
                it.setBackgroundColor(scrollColor)
                alphaAppbar = (collapseFraction - thresholdRange) / (1f - thresholdRange)
                it.binding.appbarTitle.alpha = alphaAppbar
            }
            it.alpha = alphaAppbar
        }
    }

    title?.let {
        // The title vanishes by a third of the collapse and reaches half size at full collapse.
        it.alpha = 1f - min(collapseFraction * 3, 1f)
        val scaleFactor = 1f - (collapseFraction / 2)
        it.scaleX = scaleFactor
        it.scaleY = scaleFactor
    }
}
