package ru.melvilor.dmbonus.utils

/**
 * Does nothing with its arguments: a handler that deliberately drops what it is given.
 */
@Suppress("UNUSED_PARAMETER")
fun noOp(vararg args: Any?) = Unit
