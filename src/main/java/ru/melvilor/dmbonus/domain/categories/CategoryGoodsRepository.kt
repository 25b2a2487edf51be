package ru.melvilor.dmbonus.domain.categories

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface CategoryGoodsRepository {

	/**
	 * The categories holding goods that match the filter in the region. userSegment has no
	 * default, so callers pass it even when null. page defaults to "1" as a string.
	 */
	suspend fun fetchGoods(
		categoryId: String,
		filterCodes: GoodsFilter,
		limit: Int? = null,
		search: String? = null,
		userSegment: String?,
		requiredAddress: RequiredAddressDataModel?,
		page: String? = DEFAULT_SEARCH_PAGE,
	): List<Category>?

	private companion object {

		const val DEFAULT_SEARCH_PAGE = "1"
	}
}
