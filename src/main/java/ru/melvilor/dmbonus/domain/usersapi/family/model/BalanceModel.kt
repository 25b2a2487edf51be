/*
 * Holds four Double amounts for one balance; nothing ties total to the other three.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

data class BalanceModel(

    val active: Double,

    val debt: Double,

    val inactive: Double,

    val total: Double
)
