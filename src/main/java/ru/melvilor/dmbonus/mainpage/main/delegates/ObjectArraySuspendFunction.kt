/*
 * Singleton suspend (Any?, Any?) -> Unit that hands both arguments to AppLogger.d; the private
 * constructor makes instance the sole object.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.utils.AppLogger

private class ObjectArraySuspendFunction private constructor() : suspend (Any?, Any?) -> Unit {

    companion object {
        val instance: ObjectArraySuspendFunction = ObjectArraySuspendFunction()
    }

    override suspend fun invoke(p1: Any?, p2: Any?) {
        AppLogger.d(p1, p2)
    }

}
