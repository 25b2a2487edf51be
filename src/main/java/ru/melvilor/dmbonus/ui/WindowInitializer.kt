/*
 * Describes how a screen wants its window set up. Implementers report whether window changes must
 * be deferred, and they expose a mutable `DeferredWindowChanges` that holds the pending settings.
 * A colour can be a resource id, resolved against a `Context` only when `getValue` is called, or a
 * colour int that is returned unchanged.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import androidx.core.content.ContextCompat

interface WindowInitializer {
    sealed interface Color {
        fun getValue(context: Context): Int

        data class Res(val resId: Int) : Color {
            override fun getValue(context: Context): Int {
                return ContextCompat.getColor(context, resId)
            }
        }

        data class NotRes(val value: Int) : Color {
            override fun getValue(context: Context): Int {
                return value
            }
        }
    }

    /**
     * Every field is mutable and starts as null, so settings can be filled in one at a time.
     */
    data class DeferredWindowChanges(
        var statusBarColor: Color? = null,
        var navBarColor: Color? = null,
        var background: Int? = null,
        var isShowStatusBar: Boolean? = null,
        var isShowNavBar: Boolean? = null,
        var isIgnoreStatusBarSystemInsets: Boolean? = null,
        var customInsets: CustomInsets? = null
    )

    /**
     * Each side is nullable on its own, so an inset can be given for some sides only.
     */
    data class CustomInsets(
        val left: Int?,
        val top: Int?,
        val right: Int?,
        val bottom: Int?
    )

    val isNeedDeferWindowChanges: Boolean

    val deferredWindowChanges: DeferredWindowChanges
}
