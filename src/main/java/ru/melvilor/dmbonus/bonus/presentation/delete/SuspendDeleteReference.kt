/*
 * Describes a three-argument reference to AppLogger's d method, which takes an Object array and
 * returns void, and marks it as a suspend function. The file-level suppression gives access to the
 * internal AdaptedFunctionReference and SuspendFunction types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

import ru.melvilor.dmbonus.utils.AppLogger

class SuspendDeleteReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?>,
    SuspendFunction {

    // Invoking the adapted AppLogger.d reference has no effect here.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit

    companion object {
        /**
         * A single shared instance is built once with arity 3 and flags 4, and callers use it
         * through this static field.
         */
        @JvmField
        val INSTANCE = SuspendDeleteReference(3, AppLogger::class.java, "d", "d([Ljava/lang/Object;)V", 4)
    }
}
