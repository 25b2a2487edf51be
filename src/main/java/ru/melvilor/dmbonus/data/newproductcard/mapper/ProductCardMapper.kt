/*
 * Declares an empty mapper class with no members, state or behaviour.
 */
package ru.melvilor.dmbonus.data.newproductcard.mapper

class ProductCardMapper
