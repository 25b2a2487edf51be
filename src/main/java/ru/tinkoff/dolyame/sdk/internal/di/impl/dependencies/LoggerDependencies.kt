package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import com.google.gson.Gson
import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionChecker

/** What the logger component reads: the connection state and the Gson its reports are written with. */
internal class LoggerDependencies(
    val internetConnectionChecker: InternetConnectionChecker,
    val gson: Gson,
)
