/*
 * Property reference bound to one Common, with the name zooLight1 and its getter signature fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Common

class ZooLight1Property(common: Common) : PropertyReference0Impl(
    common,
    Common::class.java,
    "zooLight1",
    "getZooLight1-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the Common given to the constructor, and its value is returned boxed.
     */
    override fun get(): Any? = (receiver as Common).zooLight1
}
