/*
 * Reacts to search text changes. It sets container once the text differs, stores the text, then
 * recalculates and publishes the state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.ext.containsAnyChar
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.isZooBuild

class ChooseRecipientSearchHandler(
    private val viewModel: ChooseRecipientViewModel,
    private val prefixes: List<String>,
) : ((Boolean, String, String) -> Unit) {

    override fun invoke(show: Boolean, extractedValue: String, tag: String) {
        viewModel.run {
            if (!container && searchText != extractedValue) {
                container = true
            }
            searchText = extractedValue
            // This applies only on ru or zoo builds, when show is set and the text contains any of
            // the prefix characters. In that case the first character is dropped, whichever
            // character matched, and the state is published one extra time before the final
            // publish.
            if (show && (buildConfigProvider.isRuBuild() || buildConfigProvider.isZooBuild()) && searchText.containsAnyChar(prefixes)) {
                searchText = searchText.drop(1)
                publish(buildState())
            }
            recalculate()
            publish(buildState())
        }
    }

}
