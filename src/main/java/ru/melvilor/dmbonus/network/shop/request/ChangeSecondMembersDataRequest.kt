/*
 * Request body with another member's email and name; either may be null.
 */
package ru.melvilor.dmbonus.network.shop.request

import ru.melvilor.dmbonus.model.family.Name

data class ChangeSecondMembersDataRequest(
    val email: String?,
    val name: Name?
)
