package ru.melvilor.dmbonus.bonus.data.network.mapper.card

internal class LoyaltyCardListMapper
