/*
 * Event source exposing a shared flow to collect and a String-taking emit.
 */
package ru.melvilor.dmbonus.utils

import kotlinx.coroutines.flow.SharedFlow


interface EventEmitter<T> {

    val event: SharedFlow<*>
    fun emit(value: String)

}
