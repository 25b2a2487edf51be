/*
 * Bound function reference of one argument that ignores the RadioItem.State it receives and shows
 * an "onRadioItemClick" toast through its receiver's navDialog.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class RadioItemClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<RadioItem.State, Any?> {
    /**
     * The receiver must be a RadioItemDelegate, or this cast throws.
     */
    override fun invoke(state: RadioItem.State) {
        (receiver as RadioItemDelegate).navDialog.showToast("onRadioItemClick")
    }
}
