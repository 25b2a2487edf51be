/*
 * Web authentication errors: Invalid as a singleton, Other wrapping an underlying throwable.
 */
package ru.melvilor.dmbonus.model.error

sealed class WebAuthException : RuntimeException(){
    object Invalid : WebAuthException()
    data class Other(val throwable: Throwable) : WebAuthException()
}
