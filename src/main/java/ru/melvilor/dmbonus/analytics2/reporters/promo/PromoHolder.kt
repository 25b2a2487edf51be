/*
 * Declares an empty class with no fields, methods or state.
 */
package ru.melvilor.dmbonus.analytics2.reporters.promo

class PromoHolder
