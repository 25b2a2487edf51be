package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

/** Navigation takes nothing from the rest of the graph. */
internal class NavigationDependencies
