/*
 * Declares an empty class with no members, state or behavior.
 */
package ru.melvilor.dmbonus.data.basket.mapper

class BasketMapperPlaceholder
