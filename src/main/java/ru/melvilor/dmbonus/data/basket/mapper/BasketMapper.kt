/*
 * Declares an empty mapper class with no members or behaviour.
 */
package ru.melvilor.dmbonus.data.basket.mapper

class BasketMapper
