package ru.melvilor.dmbonus.domain.cart.model

/** Where the cart stands against its free-delivery threshold (CartRootModel.freeDelivery). */
enum class FreeDeliveryStatus { AVAILABLE, ACHIEVED, UNAVAILABLE, DISABLED }
