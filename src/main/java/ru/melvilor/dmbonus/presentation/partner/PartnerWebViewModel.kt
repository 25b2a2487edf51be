/*
 * Holds the address bar state and the URL to open, and restores the last URL saved in preferences
 * when created. Edits update url, and pressing Done publishes a normalised URL on urlLoad for the
 * fragment to load. Each finished page reported by the fragment replaces url, rebuilds the input
 * state and is saved, so the next instance reopens it.
 */
package ru.melvilor.dmbonus.presentation.partner

import android.app.Application
import android.text.InputType
import android.view.inputmethod.EditorInfo

import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.melvilor.dmbonus.preferences.AppPreferences

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.input.InputItem

import ru.melvilor.dmbonus.utils.BasketPadding

class PartnerWebViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val dmPreferences: AppPreferences
) : BaseViewModel() {

    private val _urlInputState = MutableLiveData<InputItem.State>()
    private val _urlLoad = MutableLiveData<String>()

    val urlInputState: LiveData<InputItem.State> = _urlInputState

    val urlLoad: LiveData<String> = _urlLoad

    /**
     * The latest typed or loaded URL. It is not always the one on screen.
     */
    var url: String = ""
        private set

    init {
        // An empty stored value gives "", so nothing is loaded and the input asks for focus.
        url = formatUrl(dmPreferences.getString(KEY_LAST_URL, ""))
        generateUrlInputState()
        if (url.isNotBlank()) {
            _urlLoad.value = url
        }
    }

    private fun formatUrl(url: String): String {
        return if (url.isNotBlank()) {
            "https://${url.trim().removePrefix("https://").removePrefix("http://")}"
        } else ""
    }

    private fun generateUrlInputState() {
        val urlHint = app.getString(R.string.url_hint)
        _urlInputState.value = InputItem.State(
            valueString = formatUrl(url),
            requestFocus = url.isBlank(),
            hintString = urlHint,
            iconResourceStart = InputItem.PADD_NO_ICON_16,
            iconResourceEnd = InputItem.PADD_NO_ICON_16,
            padding = BasketPadding(8.dp, 8.dp, 8.dp, 8.dp),
            imeAction = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI,
            actionDone = { _, text, _ ->
                if (text.isNotBlank()) {
                    _urlLoad.value = formatUrl(text)
                    // The rebuild reads url, which valueChange has already set from the typed
                    // text, so the input keeps the formatted text with its clear control.
                    generateUrlInputState()
                }
            },
            removableState = 1,
            clearText = url.isNotBlank(),
            valueChange = { _, text, _ -> url = formatUrl(text) },
        )
    }

    private fun saveUrlToMemory(url: String) {
        dmPreferences.putString(KEY_LAST_URL, url)
    }

    /**
     * Runs for each finished page, including redirects. The raw URL is saved and is formatted
     * again on the next init.
     */
    fun onUrlLoaded(url: String) {
        this.url = url
        generateUrlInputState()
        saveUrlToMemory(url)
    }

    fun pop() {
        nav.pop()
    }

    private companion object {
        private const val KEY_LAST_URL = "key_last_partner_url"
    }
}
