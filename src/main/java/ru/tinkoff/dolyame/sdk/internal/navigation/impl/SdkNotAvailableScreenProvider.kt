package ru.tinkoff.dolyame.sdk.internal.navigation.impl

import com.github.terrakok.cicerone.Router

/** The router the network layer opens the not-available screen with when the session is lost. */
internal class SdkNotAvailableScreenProvider(val router: Router)
