package ru.melvilor.dmbonus.data.basket.mapper

/**
 * The in-cart status mapper that the DI component hands to CartRepositoryImpl; the repository maps
 * the in-cart status response itself (refresh), so it calls no member of it.
 */
class CartProductInCartStatusResponseMapper
