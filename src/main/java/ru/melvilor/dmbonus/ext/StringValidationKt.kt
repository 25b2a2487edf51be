/*
 * Validation helpers for names and emails, plus null checks whose contracts let callers
 * smart-cast.
 */
package ru.melvilor.dmbonus.ext

import android.util.Patterns
import java.util.regex.Pattern
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Accepts letter runs from the pattern's class joined by a single hyphen or space, under 255
 * chars: "Anna-Maria" passes, while "-Anna" and "Anna  Maria" fail.
 */
fun String.isValidName(): Boolean =
    Pattern.compile("^(?:[\u0410-\u042f\u0430-\u044f\u0451\u0401A-Za-z]+[- ])*[\u0410-\u042f\u0430-\u044f\u0451\u0401A-Za-z]+\$")
        .matcher(this).matches() && length < 255

fun String.isValidEmail(): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()

@OptIn(ExperimentalContracts::class)
fun requireNotNullParam(param: Any?, message: String?) {
    // After a normal return the compiler treats param as non-null, and a null message falls back
    // to a default text.
    contract { returns() implies (param != null) }
    requireNotNull(param) { message ?: "param is null" }
}

@OptIn(ExperimentalContracts::class)
@JvmName("requireNotNullParamOf")
fun Any?.requireNotNullParam(message: String?) {
    contract { returns() implies (this@requireNotNullParam != null) }
    requireNotNullParam(this, message)
}
