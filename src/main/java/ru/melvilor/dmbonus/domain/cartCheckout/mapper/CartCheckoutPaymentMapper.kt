package ru.melvilor.dmbonus.domain.cartCheckout.mapper

/**
 * The checkout's payment mapper that OrderPaymentVariantsFactory is handed; it calls none of its members.
 */
class CartCheckoutPaymentMapper
