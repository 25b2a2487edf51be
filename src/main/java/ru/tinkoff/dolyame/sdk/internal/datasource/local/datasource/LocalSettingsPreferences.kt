package ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource

import android.content.SharedPreferences

/** The SDK's own flags as read at the start: whether the onboarding was shown. */
internal class LocalSettings(private val onboardingShown: Boolean) {
    fun isOnboardingShown(): Boolean = onboardingShown
}

/** Keeps [LocalSettings] on the device, in [preferences]. */
internal class LocalSettingsPreferences(private val preferences: SharedPreferences) {

    fun read(): LocalSettings = LocalSettings(preferences.getBoolean(KEY_ONBOARDING_SHOWN, false))

    fun setOnboardingShown() {
        preferences.edit().putBoolean(KEY_ONBOARDING_SHOWN, true).apply()
    }

    private companion object {
        const val KEY_ONBOARDING_SHOWN = "onboarding_shown"
    }
}
