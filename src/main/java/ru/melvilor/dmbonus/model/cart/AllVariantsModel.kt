/*
 * Pairs a nullable title with a nullable type in one immutable value.
 */
package ru.melvilor.dmbonus.model.cart

data class AllVariantsModel(val title: String?, val type: String?)
