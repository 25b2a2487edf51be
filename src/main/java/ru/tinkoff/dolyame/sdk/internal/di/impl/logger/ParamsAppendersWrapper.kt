/*
 * Holds the list of log-entry param appenders as one injectable value.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.logger

import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender

internal data class ParamsAppendersWrapper(
    val appenders: List<EntryParamsAppender>
)
