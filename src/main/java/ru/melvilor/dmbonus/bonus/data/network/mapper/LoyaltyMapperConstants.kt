/*
 * Holds a single shared integer constant named ZERO for the mapper package.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper

object LoyaltyMapperConstants {

    const val ZERO = 0
}
