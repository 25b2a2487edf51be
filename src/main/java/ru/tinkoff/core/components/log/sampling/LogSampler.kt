package ru.tinkoff.core.components.log.sampling

/**
 * Decides whether this session's logs are kept.
 */
internal interface LogSampler {
    fun isSampled(): Boolean
}
