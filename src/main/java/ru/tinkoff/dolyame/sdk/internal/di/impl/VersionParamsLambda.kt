/*
 * Creates a VersionParamsAppender from the systemModule's appVersion, forcing both the
 * systemModule and appVersion lazies on the first call.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.VersionParamsAppender

internal class VersionParamsLambda(private val component: DiComponent) :
    () -> VersionParamsAppender {
    override fun invoke(): VersionParamsAppender {
        return VersionParamsAppender(
            versionProvider = component.systemModule.value.appVersion.value
        )
    }
}
