package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import android.content.Context

/** What the system module (device info, location, network checker, app version) reads. */
internal class AppDependencies2(val context: Context)
