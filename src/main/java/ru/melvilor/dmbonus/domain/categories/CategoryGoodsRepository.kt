package ru.melvilor.dmbonus.domain.categories

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface CategoryGoodsRepository {

	/**
	 * sortSecond has no default, so callers pass it even when null. page defaults to "1" as a
	 * string.
	 */
	suspend fun fetchGoods(
		categoryId: String,
		filterCodes: GoodsFilter,
		limit: Int? = null,
		sort: String? = null,
		sortSecond: String?,
		address: RequiredAddressDataModel?,
		page: String? = DEFAULT_SEARCH_PAGE,
	)

	private companion object {

		const val DEFAULT_SEARCH_PAGE = "1"
	}
}
