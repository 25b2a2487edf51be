/*
 * Defines one file-private Long constant, KEYBOARD_DISAPPEAR_TIMEOUT, set to 100.
 */
package ru.melvilor.dmbonus.presentation.productsearch

private const val KEYBOARD_DISAPPEAR_TIMEOUT = 100L
