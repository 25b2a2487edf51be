/*
 * Holds the info banner's description state and the view contract that binds it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info

class ZooCharityInfoBannerItem {

    data class State(
        val description: CharSequence,
    )

    interface View {

        fun bindState(state: State)
    }
}
