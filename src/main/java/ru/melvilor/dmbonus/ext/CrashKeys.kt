package ru.melvilor.dmbonus.ext

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.setCustomKeys

/** The default key set (CrashlyticsKeysInitializer), set before a report's own keys. */
val CrashKeys: (KeyValueBuilder) -> Unit = CrashlyticsKeysInitializer()

fun FirebaseCrashlytics.setDefaultCustomKeys() = setCustomKeys(CrashKeys)
