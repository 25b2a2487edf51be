/*
 * Delegates to navChildren.dismissScreen and does nothing else.
 */
package ru.melvilor.dmbonus.children.list.delegate

internal class CloseFunction(private val receiver: ChildListViewModel) : () -> Unit {

    override fun invoke() {
        receiver.navChildren.dismissScreen()
    }
}
