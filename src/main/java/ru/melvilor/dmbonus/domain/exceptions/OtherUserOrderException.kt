/*
 * Exception type whose nullable message and cause pass straight to Exception.
 */
package ru.melvilor.dmbonus.domain.exceptions

class OtherUserOrderException(message: String?, cause: Throwable?) : Exception(message, cause)
