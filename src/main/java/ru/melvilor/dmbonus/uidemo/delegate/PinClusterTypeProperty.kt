/*
 * Mutable property reference over PinItemDelegate.clusterType; get reads from the cast receiver,
 * and set accepts only a PinClusterItem.Type, failing otherwise.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem

class PinClusterTypeProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).clusterType
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).clusterType = value as PinClusterItem.Type
    }
}
