/*
 * Creates a FileConfigDataSource from the Android context, the DI component's JSON instance and
 * its logger binding, passed in positional order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource.FileConfigDataSource

internal class LocalDataSourceFactory(
    private val diComponent: DiComponent
) : () -> FileConfigDataSource {
    override fun invoke(): FileConfigDataSource = FileConfigDataSource(
        diComponent.context,
        diComponent.json.value,
        diComponent.loggerBinding.value
    )
}
