/*
 * Exception type with no message or cause, carrying only its class.
 */
package ru.melvilor.dmbonus.data.user

class UserSelfToManyRequestException : Exception()
