/*
 * Three stages of a Wi-Fi connection attempt, from none to established.
 */
package ru.melvilor.dmbonus.storewifi.api.domain.model

enum class ConnectionState {
    NOT_CONNECTED,
    IN_PROGRESS,
    CONNECTED,
}
