/*
 * Wraps a Ref.BooleanRef as a Boolean callback, so each call stores its argument in the shared
 * reference.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.jvm.internal.Ref

class BooleanFlagSetter(val target: Ref.BooleanRef) :
    (Boolean) -> Unit {
    override fun invoke(applied: Boolean) {
        target.element = applied
    }
}
