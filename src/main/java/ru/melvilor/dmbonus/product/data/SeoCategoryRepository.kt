/*
 * Bundles the SEO substitutions API with a dispatcher; SeoCategoryNameLoader reads the API from
 * it.
 */
package ru.melvilor.dmbonus.product.data

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.network.seosubstitutions.SeoSubstitutionsApi

class SeoCategoryRepository(
    val seoSubstitutionsApi: SeoSubstitutionsApi,
    val dispatcher: CoroutineDispatcher
)
