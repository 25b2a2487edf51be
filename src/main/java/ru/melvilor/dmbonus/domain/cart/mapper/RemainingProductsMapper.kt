package ru.melvilor.dmbonus.domain.cart.mapper

/**
 * The mapper that SuccessPageInteractor holds; the remaining goods are mapped by
 * RemainingProductsLoader, so no member of it is called.
 */
class RemainingProductsMapper
