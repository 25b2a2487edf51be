/*
 * Singleton throwable marking a failure to build a basket order request.
 */
package ru.melvilor.dmbonus.model.error

object BasketOrderRequestCreationException : Throwable()
