/*
 * Toast content with an optional throwable and an optional text resource id.
 */
package ru.melvilor.dmbonus.debugmenu.model

data class ToastState(val throwable: Throwable?, val textResId: Int?)
