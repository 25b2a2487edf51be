package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Reference to [AppLogger]'s vararg logging method, adapted to a suspending two-argument call.
 * Invoking it does nothing.
 */
class AdaptedSuspendReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, owner, name, signature, flags), suspend (Any?, Any?) -> Unit {

    override suspend operator fun invoke(first: Any?, second: Any?) {
    }

    companion object {
        @JvmField
        val INSTANCE = AdaptedSuspendReference(3, AppLogger::class.java, "d", "d([Ljava/lang/Object;)V", 4)
    }
}
