/*
 * When a switch turns off, clears the receiver's long-text and background options; turning it on
 * changes nothing.
 */
package ru.melvilor.dmbonus.uidemo.delegate

class SwitchOffResetHandler(private val receiver: SwitchDemoDelegate) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (!selected) {
            receiver.isLongText = false
            receiver.hasBackground = false
        }
    }
}
