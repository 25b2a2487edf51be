/*
 * Writes the chosen index into the receiver before calling its parent's onEvent, so the event sees
 * the new index.
 */
package ru.melvilor.dmbonus.uidemo.delegate

class IndexSelectRef(private val receiver: TabListDelegate) : (Int) -> Unit {
    override fun invoke(index: Int) {
        receiver.selectedIndex = index
        receiver.parent?.onEvent()
    }
}
