/*
 * Holds how many redemptions remain, as one integer count.
 */
package ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes

data class Redeem(
        val countLeft: Int
)
