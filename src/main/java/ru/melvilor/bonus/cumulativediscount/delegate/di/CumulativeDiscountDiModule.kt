/*
 * Declares an empty internal class with no members or behavior.
 */
package ru.melvilor.bonus.cumulativediscount.delegate.di

internal class CumulativeDiscountDiModule
