/*
 * Declares two constants, Regular100 and Regular135, in that declaration order.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

enum class RegularWeightVariant {
    Regular100,
    Regular135
}
