/*
 * Closed set of three delivery kinds the selection screen sends back.
 */
package ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection.models

sealed class ChosenFavoriteDelivery {
    object Shop : ChosenFavoriteDelivery()
    object Courier : ChosenFavoriteDelivery()
    object Pos : ChosenFavoriteDelivery()
}
