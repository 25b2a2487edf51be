package ru.melvilor.dmbonus.cart.delegates

import androidx.lifecycle.Observer

/**
 * A delivery address saved elsewhere ("PERFORM_ACTIONS_AFTER_SAVE_LOCATION") reloads the cart, whose
 * availability and receiving method follow the address.
 */
class SaveLocationListener(private val delegate: RequiredAddressCartDelegate) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        delegate.parentListener?.reload()
    }
}
