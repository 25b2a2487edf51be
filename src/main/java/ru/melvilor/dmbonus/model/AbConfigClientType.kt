/*
 * Lists the two AbConfigClientType values, SIGMA and UNLEASH.
 */
package ru.melvilor.dmbonus.model

enum class AbConfigClientType {
    SIGMA,
    UNLEASH,
}
