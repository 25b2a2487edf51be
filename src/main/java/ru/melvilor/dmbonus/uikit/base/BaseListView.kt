/*
 * Contract for a view that renders a state handed to bindState.
 */
package ru.melvilor.dmbonus.uikit.base

interface BaseListView<State> {

    fun bindState(state: State)
}
