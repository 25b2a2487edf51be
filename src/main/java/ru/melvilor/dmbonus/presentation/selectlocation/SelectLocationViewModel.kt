/*
 * Declares a 500 ms debounce and a three-character minimum, both visible only in this file.
 */
package ru.melvilor.dmbonus.presentation.selectlocation

private const val SEARCH_QUERY_DEBOUNCE = 500L

private const val MIN_QUERY_LENGTH_TO_START_CITY_SEARCH = 3
