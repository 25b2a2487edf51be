package ru.tinkoff.dolyame.sdk.internal.navigation.impl

import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.tinkoff.dolyame.sdk.internal.feature.auth.phone.PhoneFragment
import ru.tinkoff.dolyame.sdk.internal.feature.errors.BidAlreadyCreatedErrorFragment
import ru.tinkoff.dolyame.sdk.internal.feature.errors.BidNotAvailableErrorFragment

/** The SDK's screens as router destinations. */
internal class ScreenProvider {

    /** Login starts with the phone number. */
    fun getAuthScreen(): FragmentScreen = FragmentScreen { PhoneFragment() }

    /** Instalments are not available for this purchase. */
    fun getNotAvailableErrorScreen(): FragmentScreen = FragmentScreen { BidNotAvailableErrorFragment() }

    /** A bid for this order exists already. */
    fun getBidAlreadyCreatedErrorScreen(): FragmentScreen = FragmentScreen { BidAlreadyCreatedErrorFragment() }
}
