/*
 * Fetches categories from CategoryApi with a query built from an optional alias and pet list, then
 * maps the items to CategoryData. fetchCategoriesByFilter returns the raw response for an alias
 * instead.
 */
package ru.melvilor.dmbonus.data.category

import ru.melvilor.dmbonus.domain.categories.CategoryRemoteSource
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse
import ru.melvilor.dmbonus.network.category.CategoryApi

class CategoryApiRepositoryImpl(
    val categoryApi: CategoryApi,
    val mapper: CategoryDataMapper
) : CategoryRemoteSource {

    override suspend fun fetchCategories(alias: String?, pets: List<String>?): List<CategoryData> {
        val qBuilder = StringBuilder()
        alias?.let { qBuilder.append("alias:").append(alias) }
        // For alias dogs and pets [cat, bird] the query is alias:dogs;pets:cat,bird. With a null
        // alias the query starts with ;pets:, and with null or empty pets only the alias part is
        // sent.
        pets?.let {
            if (it.isNotEmpty()) {
                qBuilder.append(";pets:")
                // Every item except the last is written with a trailing comma, and the last item
                // is then appended on its own.
                it.forEachIndexed { index, item ->
                    if (index < pets.size.dec()) qBuilder.append("$item,")
                }
                qBuilder.append(pets[pets.size - 1])
            }
        }
        return mapper.mapCategories(categoryApi.getCategories(qBuilder.toString()).items)
    }

    override suspend fun fetchCategoriesByFilter(alias: String): CategoryListResponse {
        return categoryApi.getCategoriesByAlias("alias:" + alias)
    }

}
