/*
 * Lets callers show the user rating without a model by passing null.
 */
package ru.melvilor.dmbonus.cabinet.api

fun CabinetNavigator.showUserRating() = this.showUserRating(null)
