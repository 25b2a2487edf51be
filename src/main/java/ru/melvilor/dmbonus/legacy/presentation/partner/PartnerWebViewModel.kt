/*
 * Holds the partner screen's address and the state of its input field. The address starts from a
 * saved preference and is normalized to https. Each edit updates it, but it reaches urlLiveData
 * for loading only when a non-blank value is committed, after which the input state is rebuilt.
 */
package ru.melvilor.dmbonus.legacy.presentation.partner

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class PartnerWebViewModel(
    val nav: Navigator,
    private val dmPreferences: AppPreferences,
    private val resManager: ResourceManager
) : BaseViewModel() {

    val state = MutableLiveData<InputItem.State>()
    val urlLiveData = MutableLiveData<String>()

    var url: String = dmPreferences.getString("key_last_partner_url", "").normalizeUrl()
        private set

    /**
     * state and urlLiveData are declared above this block, so they exist before it writes to them.
     * A blank saved address publishes no URL.
     */
    init {
        publishState()

        if(url.isNotBlank()) {
            urlLiveData.value = url
        }
    }

    private fun publishState() {
        val hint = resManager.getString(R.string.url_hint)
        state.value = InputItem.State(
            text = url.normalizeUrl(),
            isEmptyHint = url.isBlank(),
            hint = hint,
            textInputLayoutPadding = InputItem.PADD_NO_ICON_16,
            squareButtonPadding = InputItem.PADD_NO_ICON_16,
            squareButtonVectorPadding = DpRect(8.dp, 8.dp, 8.dp, 8.dp),
            imeOptions = 6,
            inputType = 17,
            maxLines = 1,
            isClearable = url.isNotBlank(),
            onValueChanged = { _, value, _ ->
                url = value.normalizeUrl()
            },
            onValueCommitted = { _, value, _ ->
                if (value.isNotBlank()) {
                    urlLiveData.value = value.normalizeUrl()
                    // Rebuilt so text, isEmptyHint and isClearable follow the new url; normalizing
                    // an already normalized url returns it unchanged.
                    publishState()
                }
            }
        )
    }

    // Trims the input and forces the https scheme, dropping any http/https prefix the user typed
    private fun String.normalizeUrl() : String =
        if (isBlank()) "" else "$URL_PREFIX${trim().removePrefix(URL_PREFIX).removePrefix("http://")}"

    companion object {
        private const val URL_PREFIX = "https://"
    }
}
