/*
 * A bound property reference whose owner, name, signature and flags all come from the caller. Its
 * get reads light2 from a Note.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Note

class NoteLight2Property(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference0Impl(
    receiver,
    owner,
    name,
    signature,
    flags,
) {

    /**
     * The cast throws unless the receiver is a Note, including when it is null.
     */
    override fun get(): Any? {
        return (this.receiver as Note).light2
    }

}
