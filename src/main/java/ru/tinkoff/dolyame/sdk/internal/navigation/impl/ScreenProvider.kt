package ru.tinkoff.dolyame.sdk.internal.navigation.impl

import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.tinkoff.dolyame.sdk.internal.feature.auth.phone.PhoneFragment

/** The SDK's screens as router destinations. */
internal class ScreenProvider {

    /** Login starts with the phone number. */
    fun getAuthScreen(): FragmentScreen = FragmentScreen { PhoneFragment() }
}
