/*
 * Declares suspend operations for catalog promo codes filtered by category, subcategory,
 * smart-filter codes and visibility, plus removal by code and a state flow of the count model.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes.repository

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel


interface CatalogPromoCodesRepository {

	suspend fun refreshPromoCodes(
		categoryId: String?,
		subcategoryId: Int?,
		smartfilterCodes: String?,
		onlyVisible: Boolean
	): PersonalPromoCodesCountModel

	suspend fun fetchPromoCodes(
		categoryId: String?,
		subcategoryId: Int?,
		smartfilterCodes: String?,
		onlyVisible: Boolean
	): CatalogPromocodes

	suspend fun getPromoCodes(): Result<Unit>

	/**
	 * Takes the codes themselves.
	 */
	suspend fun removePromoCodes(codes: List<String>)

	/**
	 * Returns a MutableStateFlow, so any holder can both read and replace the count model.
	 */
	fun observePromoCodes(): MutableStateFlow<PersonalPromoCodesCountModel>
}
