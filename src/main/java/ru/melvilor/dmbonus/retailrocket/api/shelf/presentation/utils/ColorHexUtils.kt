/*
 * Formats a color int as "#" plus eight uppercase hex digits.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils

fun toHexString(color: Int) = "#%08X".format(color)
