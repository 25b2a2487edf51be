/*
 * Creates an InMemoryDataSourceModule from DiComponent's emptyDependencies, so that lazy is
 * initialized the first time this runs.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.di.InMemoryDataSourceModule

internal class InMemoryComponentLambda(private val component: DiComponent) :
    () -> InMemoryDataSourceModule {
    override fun invoke(): InMemoryDataSourceModule {
        return InMemoryDataSourceModule(component.emptyDependencies.value)
    }
}
