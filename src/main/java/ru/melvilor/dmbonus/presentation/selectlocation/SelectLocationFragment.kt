/*
 * Declares a 100 millisecond timeout visible only inside this file.
 */
package ru.melvilor.dmbonus.presentation.selectlocation

private const val KEYBOARD_DISAPPEAR_TIMEOUT = 100L
