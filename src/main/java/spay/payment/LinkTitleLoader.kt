/*
 * Fetches the page title of each agreement link through the page-title API and stores the
 * link-to-title map in the payment state; execute only delegates to loadLinkTitles.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

class LinkTitleLoader (
    private val lazyNetworkModule: LazyNetworkModule,
    private val sPayDataContract: PaymentState,
) : SPayBaseUseCase<AgreementLinksRequestParams, Unit>() {

    override suspend fun execute(params: AgreementLinksRequestParams, dispatcher: CoroutineDispatcher) =
        loadLinkTitles(params)

    suspend fun loadLinkTitles(params: AgreementLinksRequestParams) {
        val linksWithTitles = mutableMapOf<String, String>()

        params.links.forEach { link ->
            val response = lazyNetworkModule.pageTitleApi.fetch(url = link)
            // Links whose request fails get no entry, so the map can be smaller than the list.
            if(response.isSuccessful) {
                // A successful response without a body or document still gets an entry, with an
                // empty title.
                val title = response.body()?.document?.title() ?: EMPTY_STRING
                linksWithTitles[link] = title
            }
        }

        // Set once after all fetches, so a repeated link keeps its last title.
        sPayDataContract.setLinkTitles(linksWithTitles)
    }

    companion object {
        private const val EMPTY_STRING = ""
    }
}
