/*
 * Exception carrying only a detail message, which becomes its Exception message.
 */
package ru.melvilor.dmbonus.checkout.domain.exception

class EmptyInstorePlusException(detail: String): Exception(detail)
