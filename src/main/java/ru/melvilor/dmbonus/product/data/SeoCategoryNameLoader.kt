/*
 * Fetches the SEO category name for a URL pattern using the key url_pattern$q:<pattern>, and
 * returns an empty string when the name is absent.
 */
package ru.melvilor.dmbonus.product.data

class SeoCategoryNameLoader(private val source: SeoCategoryRepository, private val urlPattern: String) {
    suspend operator fun invoke(): String {
        return source.seoSubstitutionsApi.getSeoCategoryName(buildRequestKey(urlPattern)).categoryName.orEmpty()
    }

    private companion object {
        fun buildRequestKey(urlPattern: String?): String {
            return "url_pattern\$q:${urlPattern}"
        }
    }
}
