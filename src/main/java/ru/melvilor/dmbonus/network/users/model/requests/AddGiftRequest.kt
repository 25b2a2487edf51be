/*
 * Pairs a card number with its pin. With no SerializedName annotations, the property names serve
 * as the field names.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class AddGiftRequest(val number: String, val pin: String)
