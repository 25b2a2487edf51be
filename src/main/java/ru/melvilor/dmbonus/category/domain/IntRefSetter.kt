/*
 * One-argument function that stores each received Int into the shared IntRef.
 */
package ru.melvilor.dmbonus.category.domain

import kotlin.jvm.internal.Ref

class IntRefSetter(@JvmField val intRef: Ref.IntRef): Function1<Int, Unit> {
    override fun invoke(value: Int) {
        intRef.element = value
    }
}
