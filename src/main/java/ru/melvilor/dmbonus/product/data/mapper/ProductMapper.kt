/*
 * Declares an empty class that has no members, no constructor parameters and no behaviour.
 */
package ru.melvilor.dmbonus.product.data.mapper

class ProductMapper
