/*
 * Declared without members; CumulativeDiscountMapper takes one as its loading item mapper.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper

class LoadingItemMapper
