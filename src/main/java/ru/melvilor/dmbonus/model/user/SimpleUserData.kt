/*
 * Groups a user's name, phone and email; all three are non-null.
 */
package ru.melvilor.dmbonus.model.user

data class SimpleUserData(val name: String, val phone: String, val email: String)
