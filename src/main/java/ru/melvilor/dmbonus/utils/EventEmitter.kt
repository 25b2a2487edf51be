package ru.melvilor.dmbonus.utils

import kotlinx.coroutines.flow.i1

interface EventEmitter<T> {

    val event: i1
    /**
     * emit always takes a String, whatever T is.
     */
    fun emit(value: String)

}
