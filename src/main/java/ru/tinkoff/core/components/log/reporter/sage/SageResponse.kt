package ru.tinkoff.core.components.log.reporter.sage

/**
 * The log service's answer to a partly accepted batch (HTTP 207): the indices of the entries to send again.
 */
internal class SageResponse(val indices: List<Int>)
