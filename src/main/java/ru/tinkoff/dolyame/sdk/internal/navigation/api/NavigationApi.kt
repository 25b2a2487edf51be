package ru.tinkoff.dolyame.sdk.internal.navigation.api

import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.androidx.AppNavigator
import ru.melvilor.dmbonus.zoo.R

/** Cicerone navigator of DolyameActivity: the SDK's screens replace each other in its container. */
internal class NavigationApi(activity: FragmentActivity) : AppNavigator(activity, R.id.container)
