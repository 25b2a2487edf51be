/*
 * Holds one Cicerone instance and hands out its router and navigator holder; both screen providers
 * are built lazily on first use, and the not-available provider gets this same router, so all of
 * them drive one navigation stack.
 */
package ru.tinkoff.dolyame.sdk.internal.navigation.impl

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.NavigationDependencies

/** One Cicerone per SDK launch: the screens' router and the activity's navigator holder. */
internal class NavigationComponent(val dependencies: NavigationDependencies) {

    private val cicerone = Cicerone.create()

    /**
     * A getter, but every read returns the same router of the single cicerone, never a new one.
     */
    val router: Router get() = cicerone.router

    val navigatorHolder: NavigatorHolder get() = cicerone.getNavigatorHolder()

    val screenProvider by lazy { ScreenProvider() }
    val sdkNotAvailableScreenProvider by lazy { SdkNotAvailableScreenProvider(router) }
}
