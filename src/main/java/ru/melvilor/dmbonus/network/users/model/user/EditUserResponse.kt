/*
 * Wraps the edited user, which is nullable and so may be null.
 */
package ru.melvilor.dmbonus.network.users.model.user

data class EditUserResponse (
    val user: UserResponse?
)
