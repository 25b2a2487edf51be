/*
 * Moves focus to the fragment's cityField input, and does nothing if either the field or its input
 * is null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

internal class FocusStreetFieldRunnable(private val fragment: EditUserAddressFragment) : Runnable {
    override fun run() {
        fragment.cityField?.input?.requestFocus()
    }
}
