/*
 * Holds an optional contact name and phone number, both nullable.
 */
package ru.melvilor.dmbonus.navigation.common.api.model.contact

data class ContactData(
    val name: String?,
    val phone: String?
)
