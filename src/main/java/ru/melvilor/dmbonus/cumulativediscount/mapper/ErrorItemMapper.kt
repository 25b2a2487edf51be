/*
 * Declared without members; CumulativeDiscountMapper takes one as its error item mapper.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper

class ErrorItemMapper
