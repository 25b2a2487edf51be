package ru.melvilor.dmbonus.uikit.base.corner

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue

/**
 * Тип рамки
 */
sealed interface BorderType {
    /**
     * Ширина рамки
     */
    val strokeWidth: ViewDimension.Dp
    /**
     * Цвет рамки
     */
    val strokeColor: ColorValue
    /**
     * Признак того, что рамка прокидывается с одной стороны (угла)
     */
    val isSide: Boolean

    /**
     * @param gapLength Длина промежутков между пунктирами
     * @param dashLength Длина пунктиров в линии (рамке)
     */
    data class Dashed(
        override val strokeWidth: ViewDimension.Dp,
        override val strokeColor: ColorValue,
        override val isSide: Boolean = false,
        val gapLength: ViewDimension.Dp,
        val dashLength: ViewDimension.Dp,
    ) : BorderType

    /**
     * A solid border with no dash pattern. isSide defaults to false, so the border goes all round
     * unless it is set.
     */
    data class Simple(
        override val strokeWidth: ViewDimension.Dp,
        override val strokeColor: ColorValue,
        override val isSide: Boolean = false,
    ) : BorderType
}
