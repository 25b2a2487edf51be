/*
 * A no-argument callback that shows an "onButtonClick" toast through the receiver's navDialog.
 */
package ru.melvilor.dmbonus.uidemo.delegate

class ButtonClickRef(private val receiver: RadioItemDelegate) : () -> Unit {
    override fun invoke() {
        receiver.navDialog.showToast("onButtonClick")
    }
}
