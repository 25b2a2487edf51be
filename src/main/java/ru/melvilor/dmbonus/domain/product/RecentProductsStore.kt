/*
 * Holds a list of product id strings that can be read, added to and cleared.
 */
package ru.melvilor.dmbonus.domain.product

interface RecentProductsStore {
    fun getProductIds(): List<String>
    fun addProductId(id: String)
    fun clearProductIds()
}
