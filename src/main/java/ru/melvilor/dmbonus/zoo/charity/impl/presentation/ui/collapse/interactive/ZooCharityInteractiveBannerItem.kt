/*
 * Describes an interactive banner as an ordered list of title and description pairs, plus the view
 * contract that renders them.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive

class ZooCharityInteractiveBannerItem {

    data class State(
        val texts: List<Text>,
    )

    data class Text(
        val title: CharSequence,
        val description: CharSequence,
    )

    interface View {

        fun bindState(state: State)
    }
}
