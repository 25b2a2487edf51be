package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.OneShotAction

// kind 0 pops the navigator; any other kind runs the action held by the reference, if set.
class WrappedActionCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    /**
     * The reference is read at call time, so an action assigned later is still seen; unset runs
     * nothing.
     */
    override fun invoke() {
        when (kind) {
            // A target whose type does not match the kind throws ClassCastException.
            0 -> (target as AppNavigator).pop()
            else -> ((target as Ref.ObjectRef<*>).element as OneShotAction?)?.runOnce()
        }
    }
}
