/*
 * A single shared IOException object, thrown wherever I/O failures are expected.
 */
package ru.melvilor.dmbonus.model.error

import java.io.IOException

object UnauthorizedError : IOException()
