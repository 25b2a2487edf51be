package ru.tinkoff.dolyame.sdk.internal.common.project

/** A screen that sets DolyameActivity's header: its icon and what back (system and header) does. */
internal interface ProjectFragment {
    fun imageResId(): Int
    fun actionClickListener(): () -> Unit
}
