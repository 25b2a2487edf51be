/*
 * Holds one loyalty card's identifiers as plain strings; code and type may be absent.
 */
package ru.melvilor.dmbonus.bonus.api.data.entity

public data class LoyaltyCardEntity(
    val id: String,
    val pan: String,
    val code: String?,
    val type: String?,
) {
    override fun toString(): String {
        return "LoyaltyCardEntity(id=$id, pan=$pan, code=$code, type=$type)"
    }
}
