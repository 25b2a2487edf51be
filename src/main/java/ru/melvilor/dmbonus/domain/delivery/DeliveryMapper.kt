package ru.melvilor.dmbonus.domain.delivery

/**
 * The store delivery mapper that the product page's delivery block is given; the block itself maps
 * nothing with it.
 */
class DeliveryMapper
