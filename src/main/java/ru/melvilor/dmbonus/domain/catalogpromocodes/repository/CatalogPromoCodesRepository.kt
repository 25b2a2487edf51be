package ru.melvilor.dmbonus.domain.catalogpromocodes.repository

import kotlinx.coroutines.flow.MutableStateFlow


interface CatalogPromoCodesRepository {

	/**
	 * Both loaders take the same filter set; the three filter values may be null, onlyVisible may
	 * not.
	 */
	suspend fun refreshPromoCodes(
		categoryId: String?,
		subcategoryId: Int?,
		smartfilterCodes: String?,
		onlyVisible: Boolean
	)

	suspend fun fetchPromoCodes(
		categoryId: String?,
		subcategoryId: Int?,
		smartfilterCodes: String?,
		onlyVisible: Boolean
	)

	suspend fun getPromoCodes(): List<PromoCodeModel>

	/**
	 * Takes whole models, not code strings.
	 */
	suspend fun removePromoCodes(codes: List<PromoCodeModel>)

	fun observePromoCodes(): MutableStateFlow<List<PromoCodeModel>>
}
