/*
 * SSID and passphrase pair; both default to empty strings when omitted.
 */
package ru.melvilor.dmbonus.storewifi.api.domain.model

data class WifiCredentials(
    val ssid: String = "",
    val passphrase: String = "",
) {
    override fun toString(): String {
        return "SSID: $ssid | PASS: $passphrase"
    }
}
