/*
 * Declares two file-private separator strings, a semicolon and a colon, visible only inside this
 * file.
 */
package ru.melvilor.dmbonus.model.basket.helper

private const val FILTERS_SEPARATOR: String = ";"
private const val VALUE_SEPARATOR: String = ":"
