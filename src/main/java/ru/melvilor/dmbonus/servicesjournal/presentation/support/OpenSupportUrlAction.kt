/*
 * Opens the provider's privacy terms URL externally, but only when support data exists and its URL
 * is non-empty.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

internal class OpenSupportUrlAction(
    private val viewModel: ServicesSupportViewModel
) : () -> Unit {

    override fun invoke() = with(viewModel) {
        val url = providerSupportData?.privacyTermsUrl.orEmpty()
        if (url.isNotEmpty()) {
            navExternal.openUrl(url)
        }
    }

}
