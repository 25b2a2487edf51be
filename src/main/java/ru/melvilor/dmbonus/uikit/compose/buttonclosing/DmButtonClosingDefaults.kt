package ru.melvilor.dmbonus.uikit.compose.buttonclosing

object DmButtonClosingDefaults {

    const val COMPONENT_NAME = "DmButtonClosing"
    const val VERSION = "1.1"

    /**
     * Размеры кнопки
     *
     */
    enum class Size {
        Small,

        Large
    }

    /**
     * Цвета для кнопки
     *
     */
    enum class Kind {
        /**
         * Цвет кнопки OnBrand
         */
        OnBrand,

        /**
         * Цвет кнопки OnBase
         */
        OnBase,

        /**
         * Цвет кнопки OnTransparent
         */
        OnTransparent,

        /**
         * Цвет кнопки Brand
         */
        Brand,

        /**
         * Цвет кнопки Focus
         */
        Focus
    }

    /**
     * onClick defaults to null, so a State can be built from size and kind alone; equals() and
     * copy() include onClick too.
     */
    data class State(
        val size: Size,
        val kind: Kind,
        val onClick: (() -> Unit)? = null
    )
}
