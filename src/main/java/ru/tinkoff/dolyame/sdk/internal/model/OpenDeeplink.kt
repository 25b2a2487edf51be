/*
 * Serializable Action that asks for a deep link to be opened, compared by its link string alone.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal class OpenDeeplink(
    val link: String
) : Action() {

    /**
     * Two instances are equal exactly when their links match, and hashCode uses only the link, so
     * equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenDeeplink) return false

        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int = link.hashCode()

    override fun toString(): String = "OpenDeeplink(link=$link)"
}
