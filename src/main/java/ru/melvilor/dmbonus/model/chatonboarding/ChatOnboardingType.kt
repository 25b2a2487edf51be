/*
 * Closed set of two constants, MELVILOR and ZOO, carrying no extra data.
 */
package ru.melvilor.dmbonus.model.chatonboarding

enum class ChatOnboardingType {
    MELVILOR, ZOO
}
