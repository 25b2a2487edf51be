package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GoodsListDialogStateMapper(
    internal val resManager: ResourceProvider
) {
    /**
     * The title colour is always note_normal. Goods and the rules' lines are passed through unchanged.
     */
    fun createGoodsListDialogState(
        goodsPreviews: List<GoodsPreview>,
        title: String,
        description: String,
        rules: List<String>?
    ) = BasketGoodsListDialogState(
        title = title,
        description = description,
        details = rules.orEmpty(),
        titleColor = R.color.note_normal,
        goods = goodsPreviews,
        showTotal = false,
        showGoodsTotal = false,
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
