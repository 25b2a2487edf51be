package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GoodsListDialogStateMapper(
    internal val resManager: ResourceProvider
) {
    /**
     * The description colour is always note_normal. Items and rules are passed through unchanged.
     */
    fun createGoodsListDialogState(
        goodsPreviews: ArrayList<GoodsListDialogItem.State>,
        title: String,
        description: String,
        rules: ArrayList<BasketAgreementRulesLandingItem.State>?
    ) = BasketGoodsListDialogState(
        bottomTitle = title,
        bottomDescription = description,
        bottomDescriptionColor = R.color.note_normal,
        dialogItems = goodsPreviews,
        rules = rules,
    )

    /**
     * The goods list dialog of unavailable goods (the checkout's unavailable blocks): the title in
     * the note colour, no totals, and the goods grouped per reason when [extendedErrors] are given.
     */
    fun map(
        goods: List<GoodsPreview>,
        title: String,
        description: String,
        extendedErrors: List<BasketGoodsListDialogState.ExtendedCartError>?,
    ) = BasketGoodsListDialogState(
        title = title,
        description = description,
        titleColor = R.color.note_normal,
        goods = goods,
        showTotal = false,
        showGoodsTotal = false,
        isUnavailable = true,
        extendedCartErrors = extendedErrors,
    )
}
