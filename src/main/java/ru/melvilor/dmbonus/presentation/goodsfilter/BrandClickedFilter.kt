/*
 * Matches a FilterKeyId whose valueKey equals that of the provider's filterKeyId, ignoring every
 * other field of the key.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import ru.melvilor.dmbonus.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.model.goods.filter.FilterProvider

internal class BrandClickedFilter(private val filterProvider: FilterProvider) : Function1<FilterKeyId, Boolean> {
    override fun invoke(it: FilterKeyId): Boolean = 
        it.valueKey == filterProvider.filterKeyId.valueKey
}
