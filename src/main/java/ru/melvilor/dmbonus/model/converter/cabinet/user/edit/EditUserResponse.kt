/*
 * Holds the user returned by an edit-user call, which may be null.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user.edit

import ru.melvilor.dmbonus.model.transport.cabinet.user.User

internal data class EditUserResponse(
    val user: User?
)
