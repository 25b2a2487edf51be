/*
 * Click callback that shows an "onButtonClick" toast through the receiver's dialog navigator.
 */
package ru.melvilor.dmbonus.uidemo.delegate

class OnButtonClickReference(private val receiver: RadioItemDelegate) : () -> Unit {
    override fun invoke() = receiver.navDialog.showToast("onButtonClick")
}
