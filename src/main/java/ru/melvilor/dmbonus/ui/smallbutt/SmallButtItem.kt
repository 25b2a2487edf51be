/*
 * Describes a small image button as data. A State is built outside the view and handed to
 * View.bindState, which applies all of it at once, so every bind fully replaces the look. The
 * companion object holds drawable resource ids for icons and backgrounds, plus two small integer
 * codes that select a loading spinner. Callers put these values into State.
 */
package ru.melvilor.dmbonus.ui.smallbutt

import ru.melvilor.dmbonus.ui.R

class SmallButtItem {

    /**
     * Состояние смалл кнопки должно меняться только извне через стейт.
     * Любые изменения через setImageResource, setEnabled и т.п. будут перезаписаны
     */

    data class State(
            val back: Int? = null,
            val icon: Int,
            val loading: Int? = null,
            val enabled: Boolean,
            val height: Int? = null,
            val iconTintColor: Int? = null
    )

    /**
     * Implementations get the complete State on every call and should apply all of it, not just
     * the fields that changed.
     */
    interface View {
        fun bindState(state: State)
    }

    companion object {
        var PLUS_WHITE = R.drawable.ic_plus_buy_white
        var PLUS_BLUE_SMALL = R.drawable.ic_plus_buy_blue_small
        var PLUS_BLUE = R.drawable.ic_plus_buy_blue
        /**
         * These two ids come from the uikit resources, not the ui resources the other icons use.
         */
        var PLUS_BLUE_NEW = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus
        var PLUS_DISABLED_SMALL = R.drawable.ic_plus_buy_disabled_small
        var PLUS_DISABLED = R.drawable.ic_plus_buy_disabled
        var PLUS_DISABLED_NEW = R.drawable.ic_plus_buy_disabled_new

        var MINUS_WHITE = R.drawable.ic_minus_buy_white
        var MINUS_BLUE_SMALL = R.drawable.ic_minus_buy_blue_small
        var MINUS_BLUE = R.drawable.ic_minus_buy_blue
        var MINUS_BLUE_NEW = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_minus

        var CART_DELETE = R.drawable.ic_close_white
        var CART_BLUE_CROSS = R.drawable.ic_close_40
        var CART_RED_CROSS = R.drawable.ic_close_red_40
        var CART_RED_CROSS_24 = R.drawable.ic_close_red_24
        var CART_TRASH = R.drawable.ic_white_trash_40

        var BACK_NICE = R.drawable.background_button_small_nice
        var BACK_PRIMARY_LIGHT4 = R.drawable.background_button_small_primary_light4
        var BACK_BLUE = R.drawable.background_button_small_blue
        var BACK_RED_8 = R.drawable.background_red_rounded_8
        var BACK_DUCKBLUE = R.drawable.background_button_small_duckblue

        val BARCODE_SCANNER = R.drawable.ic_barcode_scanner

        /**
         * These are codes compared against State.loading, not drawable ids. The view maps 1 to a
         * white spinner and 2 to a primary-colour spinner.
         */
        var PROGRESS_WHITE = 1
        var PROGRESS_BLUE = 2

        /**
         * These are aliases copied once, when the companion object is initialised. Reassigning
         * BACK_NICE or BACK_BLUE later does not change GREEN or BLUE.
         */
        var GREEN = BACK_NICE
        var BLUE = BACK_BLUE

        var LEFT = R.drawable.background_button_small_left_selector
        var RIGHT = R.drawable.background_button_small_right_selector
        var RIGHT_WITH_BACKGROUND = R.drawable.background_button_small_right_white_background
        var CENTER = R.drawable.background_button_small_center_selector
        val SEPARATE = R.drawable.background_rounded_corner_duck_egg_blue
    }

}
