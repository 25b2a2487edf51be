/*
 * A bound property reference whose owner, name, signature and flags all come from the caller. Its
 * get reads extra80 whatever name is given.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class Extra80Property(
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
     * The cast throws unless the receiver is a DmPalette, including when it is null.
     */
    override fun get(): Any? {
        return (this.receiver as DmPalette).extra80
    }

}
