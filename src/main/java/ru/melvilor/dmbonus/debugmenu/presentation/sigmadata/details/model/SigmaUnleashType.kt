/*
 * Lists exactly two constants, SIGMA and UNLEASH, and carries no data.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model

enum class SigmaUnleashType {
    SIGMA,
    UNLEASH
}
