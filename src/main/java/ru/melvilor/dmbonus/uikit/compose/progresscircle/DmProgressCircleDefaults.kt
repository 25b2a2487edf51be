package ru.melvilor.dmbonus.uikit.compose.progresscircle

import ru.melvilor.dmbonus.uikit.ImageValue

object DmProgressCircleDefaults {
    @JvmField
    val VERSION = "1.2"

    @JvmField
    val COMPONENT_NAME = "DmProgressCircle"

    /**
     * @property value - значение от 0 до 100, например, 55.
     * Изменение значения перерисует компонент.
     *
     * @property icon - анимируемая иконка контрола,
     * анимация заключается в скейле от 1 до 1.5 и исчезновении
     * (альфа от 1 до 0)
     * */
    data class State(
        val value: Int,
        val icon: ImageValue.Res
    )

    internal const val FINISH_PERCENT = 100

    /**
     * Anything at or above FINISH_PERCENT counts as finished, so 120 is treated like 100.
     */
    internal fun isFinish(percent: Int): Boolean {
        return percent >= FINISH_PERCENT
    }

    /**
     * The icon's alpha is MAX_SCALE minus its scale, so it is transparent here.
     */
    const val MAX_SCALE: Float = 1.5f
    const val DEFAULT_SCALE: Float = 1f

    object Easing {
        const val DURATION: Int = 300
        const val DELAY: Int = 150
    }
}
