/*
 * Declares an empty basket class with no members or behavior.
 */
package ru.melvilor.dmbonus.domain.basket

class BasketPlaceholder
