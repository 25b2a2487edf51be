/*
 * Suspending check of whether the product with this id was purchased.
 */
package ru.melvilor.dmbonus.domain.purchasedproducts

interface IsPurchasedProductRepository{ suspend fun isPurchased(id: String) : Boolean }
