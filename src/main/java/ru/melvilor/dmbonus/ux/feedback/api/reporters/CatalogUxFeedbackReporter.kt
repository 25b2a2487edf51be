/*
 * Each public method starts one survey campaign under a fixed event name. The four product-page
 * methods differ only in that name and send the product and category URLs; the listing method
 * sends its URL and its breadcrumbs.
 */
package ru.melvilor.dmbonus.ux.feedback.api.reporters

import javax.inject.Inject
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackApi

/** Starts the catalog's surveys: on a product page by its category branch, and on a listing by its breadcrumbs. */
class CatalogUxFeedbackReporter @Inject constructor(private val api: UxFeedbackApi) {

    fun startCatalogCampaign(productUrl: String, categoryUrl: String) = startProductCampaign("catalog", productUrl, categoryUrl)

    fun startCategoryCampaign(productUrl: String, categoryUrl: String) = startProductCampaign("category", productUrl, categoryUrl)

    fun startNestedCategoryCampaign(productUrl: String, categoryUrl: String) = startProductCampaign("nested_category", productUrl, categoryUrl)

    fun startParentCategoryCampaign(productUrl: String, categoryUrl: String) = startProductCampaign("parent_category", productUrl, categoryUrl)

    /**
     * The breadcrumbs are joined with commas and no spaces: ["a", "b"] becomes "a,b", and an empty
     * list gives an empty string.
     */
    fun getUxSequenceFeedBack(listingUrl: String, breadcrumbUrls: List<String>) =
        api.startCampaign("listing", mapOf("url" to listingUrl, "breadcrumbs" to breadcrumbUrls.joinToString(",")))

    private fun startProductCampaign(event: String, productUrl: String, categoryUrl: String) =
        api.startCampaign(event, mapOf("product" to productUrl, "category" to categoryUrl))
}
