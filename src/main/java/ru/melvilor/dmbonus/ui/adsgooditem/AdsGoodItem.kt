/*
 * Defines the binding contract for an advertising banner row in a recycler list; its state carries
 * the banner, a click callback and mutable padding, and it reports id as its recycler identity.
 */
package ru.melvilor.dmbonus.ui.adsgooditem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.ads.Banner

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens

class AdsGoodItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        var dmPadding: BasketPadding = DesignTokens.defaultPadding,
        val banner: Banner,
        val bannerClicked: (Banner) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
