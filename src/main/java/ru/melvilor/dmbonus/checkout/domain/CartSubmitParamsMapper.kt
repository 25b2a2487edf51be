package ru.melvilor.dmbonus.checkout.domain

/** The order submit's parameters mapper that the checkout's submit delegate holds; the submit takes the recipient and the payment from the cart itself, so it maps nothing. */
class CartSubmitParamsMapper
