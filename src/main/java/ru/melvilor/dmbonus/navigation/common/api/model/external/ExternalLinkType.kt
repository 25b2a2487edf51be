/*
 * Lists two kinds of external link: payment or any other.
 */
package ru.melvilor.dmbonus.navigation.common.api.model.external

enum class ExternalLinkType {
    PAYMENT,
    OTHER
}
