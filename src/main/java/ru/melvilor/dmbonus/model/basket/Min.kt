package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

/**
 * The three prices are nullable, and each may be absent independently.
 */
class Min (
    val courier: Price?,
    val store: Price?,
    val pos: Price?
)
{
}
