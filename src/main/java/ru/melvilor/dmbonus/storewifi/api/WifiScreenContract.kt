/*
 * Screen contract for the Wi-Fi feature. Event handling and rendering receive the connection and
 * suggestion callback objects. The remaining methods read and store credentials, the local-value
 * flag and the current ConnectionState, and close the screen.
 */
package ru.melvilor.dmbonus.storewifi.api

import ru.melvilor.dmbonus.storewifi.api.domain.model.ConnectionState
import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials
import ru.melvilor.dmbonus.storewifi.presentation.ConnectionCallbacks
import ru.melvilor.dmbonus.storewifi.presentation.SuggestionCallbacks

interface WifiScreenContract {
    
    fun handleEvent(
        connectionCallbacks: ConnectionCallbacks,
        suggestionCallbacks: SuggestionCallbacks
    )

    fun render(connectionCallbacks: ConnectionCallbacks)
    
    fun isUseLocalValue(): Boolean

    fun getCredentials(): WifiCredentials

    fun saveCredentials(credentials: WifiCredentials)

    fun getConnectionState(): ConnectionState

    fun setConnectionState(state: ConnectionState)
    
    fun dismiss()
    
}
