/*
 * Declares navigation to a single act or to an order's acts list.
 */
package ru.melvilor.dmbonus.acts.api

interface ActNavigation {

    fun openAct(actId: String, orderId: String)
    fun openActsList(orderId: String?)
}
