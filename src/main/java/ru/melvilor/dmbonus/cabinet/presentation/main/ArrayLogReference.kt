/*
 * Suspending callable that passes both of its arguments, in order, to d.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.utils.d

class ArrayLogReference {

    suspend operator fun invoke(arg1: Any?, arg2: Any?) {
        d(arg1, arg2)
    }
}
