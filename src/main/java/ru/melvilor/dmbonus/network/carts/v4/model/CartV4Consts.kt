/*
 * Holds two string constants used as cart type values in the v4 cart model.
 */
package ru.melvilor.dmbonus.network.carts.v4.model

const val MAIN_TYPE = "main"
const val BUY_NOW_TYPE = "buynow"
