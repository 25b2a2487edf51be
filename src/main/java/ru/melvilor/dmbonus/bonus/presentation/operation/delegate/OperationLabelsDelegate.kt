/*
 * Resolves the operation-date, shop and price label strings from resources once, at construction,
 * and exposes them as properties. The description mapper parameter is accepted but not stored.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.delegate

import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationDescriptionMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OperationLabelsDelegate(
    resManager: ResourceProvider,
    bonusCardDetailOperationDescriptionMapper: OperationDescriptionMapper
) {

    val operationDateDots = resManager.getString(R.string.operation_date_dots)

    val shopDots = resManager.getString(R.string.shop_dots)

    val priceDots = resManager.getString(R.string.price_dots)

}
