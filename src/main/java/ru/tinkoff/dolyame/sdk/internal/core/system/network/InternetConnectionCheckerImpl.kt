package ru.tinkoff.dolyame.sdk.internal.core.system.network

import android.content.Context

/** The application context whose connectivity service the log filters ask. */
class InternetConnectionCheckerImpl(val context: Context) : InternetConnectionChecker
