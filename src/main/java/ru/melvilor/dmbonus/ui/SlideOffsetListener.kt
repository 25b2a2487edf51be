package ru.melvilor.dmbonus.ui

/**
 *  Слушатель, сообщающий о изменении смещения при прокручивании в ViewPager.
 */
interface SlideOffsetListener {

    /**
     * Изменение смещения при прокрутке фрагментов.
     */
    fun onSlideOffset(slideOffset: Float, selected: Boolean)

    /** Получение фокуса фрагментом во viewPager */
    fun onFocusedInPager()

    /** Ширина контента фрагмента */
    fun leWidth(w: Int)
}
