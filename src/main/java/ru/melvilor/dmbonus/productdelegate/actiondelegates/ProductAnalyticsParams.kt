package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

/** The category reported for a product: its first category, else its name. */
fun getAnalyticsCategory(product: ProductDelegateModel): String = product.categories.firstOrNull() ?: product.info.name

/** Whether the product can be had at all, online or in a shop. */
fun getProductAvailability(product: ProductDelegateModel): Boolean = product.availableAny

/** The promo actions the product takes part in, as reported with it. */
fun analyticsActionName(product: ProductDelegateModel): String = product.info.promoActionNames
