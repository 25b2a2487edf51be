/*
 * Loading status: idle, in progress, or failed with an error.
 */
package ru.melvilor.dmbonus.model

enum class LoadState {
    IDLE, PROGRESS, ERROR
}
