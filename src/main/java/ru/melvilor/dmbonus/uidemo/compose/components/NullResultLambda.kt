package ru.melvilor.dmbonus.uidemo.compose.components

import kotlin.jvm.internal.Lambda

/** A one-argument function that ignores its argument and always returns null. */
class NullResultLambda(
    arity: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        return null
    }

    companion object {

        /**
         * Single shared instance with arity 1. The function keeps no state, so one copy serves
         * every caller.
         */
        private val sInstance = NullResultLambda(1)

        val instance: Function1<Any?, Any?>
            get() = sInstance
    }
}
