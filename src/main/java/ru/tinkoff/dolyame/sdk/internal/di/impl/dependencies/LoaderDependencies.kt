package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import com.github.terrakok.cicerone.Router

/** What the progress screen takes from the SDK's graph. */
internal class LoaderDependencies(val router: Router)
