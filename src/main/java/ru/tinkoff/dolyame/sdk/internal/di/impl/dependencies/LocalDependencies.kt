package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import android.content.Context
import kotlinx.serialization.json.Json

/** What the local data sources (encrypted preferences, bundled config) read. */
internal class LocalDependencies(
    val context: Context,
    val json: Json,
)
