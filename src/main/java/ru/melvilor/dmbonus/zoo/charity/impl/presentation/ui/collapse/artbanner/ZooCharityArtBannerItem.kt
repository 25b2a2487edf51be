/*
 * Declares the art banner contract: a view binds a state holding left and right image resources.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner

import ru.melvilor.dmbonus.uikit.ImageValue

class ZooCharityArtBannerItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        val imageArtLeft: ImageValue.Res,
        val imageArtRight: ImageValue.Res
    )

}
