/*
 * An IOException subtype carrying an optional details value of any type.
 */
package ru.melvilor.dmbonus

import java.io.IOException

class UnauthorizedError(@Suppress("unused") val details: Any? = null) : IOException()
