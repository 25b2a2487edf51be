/*
 * An exception whose message is the sanitized URL; it is attached to duplicate-request error
 * reports.
 */
package ru.melvilor.dmbonus.services.network

class RequestDoubleException(message: String): Exception(message)
