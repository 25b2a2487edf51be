package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

/** The in-memory data sources take nothing from the rest of the graph. */
internal class CoreDependencies
