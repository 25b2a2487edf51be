/*
 * Declares a source of catalog promo codes that can be fetched by section, page and cache or
 * refresh flags, with an untyped result.
 */
package ru.melvilor.dmbonus.domain.catalog

interface CatalogPromoCodesSource {

    enum class CatalogSection(val value: String) {
        DM("main"),
        ZOO("zoozavr"),
        ESHE("eshe")
    }

    suspend fun fetchPromoCodes(
        section: CatalogSection? = null,
        useCache: Boolean = false,
        isRefresh: Boolean = false,
        page: Int = 0
    ): Any?

}
