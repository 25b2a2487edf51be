/*
 * Each guid delivered to this lifecycle observer is passed to the delegate's prolongate, always
 * with the flag true.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import androidx.lifecycle.Observer

internal class GuidObserver2(private val guidHandler: GroupProlongationDelegate) : Observer<String> {

    override fun onChanged(guid: String) {
        guidHandler.prolongate(guid, true)
    }
}
