/*
 * Body for changing a second member's email and name, both nullable, reusing NameResponse.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import ru.melvilor.dmbonus.network.users.model.family.NameResponse

data class ChangeSecondMembersDataRequest(
    val email: String?,
    val name: NameResponse?
)
