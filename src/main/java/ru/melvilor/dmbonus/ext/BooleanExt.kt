package ru.melvilor.dmbonus.ext

/** A missing flag reads as false. */
fun Boolean?.orFalse(): Boolean = this ?: false
