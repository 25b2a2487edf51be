/*
 * Options for general exception handling; DEFAULT shows no snack and handles unauthorized errors.
 */
package ru.melvilor.dmbonus.utils.domain

data class GeneralExceptionHandlerParams(
    val isShowSnack: Boolean = false,
    val isHandleUnauthorizedError: Boolean = true
) {

    companion object {
        val DEFAULT = GeneralExceptionHandlerParams()
    }
}
