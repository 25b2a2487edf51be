package ru.melvilor.dmbonus.bonus.data.network.mapper

internal object LoyaltyMapperConstants {

    const val ZERO = 0
}
