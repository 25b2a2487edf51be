/*
 * Contract for a short goods card in a recycler list. State bundles the image URL, the label and
 * price sub-states, a removed-from-sale flag, paddings and a click callback. The view renders all
 * of it in bindState.
 */
package ru.melvilor.dmbonus.ui.goodsshortitem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceContract

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens

class GoodsShortItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * Paddings default to DesignTokens.L. As a data class holding a lambda, two states are equal
     * only if they hold the same click function object, so states built with fresh lambdas never
     * compare equal.
     */
    data class State(
        /**
         * Id, используется для идентификации объектов
         */
        val id: String,

        /**
         * Ссылка на изображение товара
         */
        val imageUrl: String?,

        /**
         * Состояние лейблов
         */
        val labelsState: GoodLabels.State,

        /**
         * Состояние плашки
         */
        val priceState: GoodPriceContract.State,

        /**
         * Статус (снят с продажи)
         */
        val deletedFromSite: Boolean,

        val paddings: BasketPadding = DesignTokens.L,

        val click: () -> Unit
    ) : RecyclerItem {

        /**
         * Hands the id to the recycler adapter as this item's identity.
         */
        override fun provideId(): String = id
    }
}
