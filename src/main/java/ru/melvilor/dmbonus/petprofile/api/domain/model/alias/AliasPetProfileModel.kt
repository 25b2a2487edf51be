/*
 * Immutable value pairing an alias string with a title and an integer order.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.alias

data class AliasPetProfileModel(
    val order: Int,
    val alias: String,
    val title: String,
)
