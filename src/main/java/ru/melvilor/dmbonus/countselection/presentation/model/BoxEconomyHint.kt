/*
 * Pairs a hint's display text with an optional text color resource; EMPTY carries no color.
 */
package ru.melvilor.dmbonus.countselection.presentation.model

data class BoxEconomyHint(val textColorResId: Int?, val text: String) {

    override fun toString(): String = "PriceState(textColorResId=$textColorResId, text=$text)"

    companion object {
        val EMPTY = BoxEconomyHint(null, "")
    }
}
