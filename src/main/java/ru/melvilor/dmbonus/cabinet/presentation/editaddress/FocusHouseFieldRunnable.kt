/*
 * Moves focus to the fragment's addressField input, and does nothing if either the field or its
 * input is null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

internal class FocusHouseFieldRunnable(private val fragment: EditUserAddressFragment) : Runnable {
    override fun run() {
        fragment.addressField?.input?.requestFocus()
    }
}
