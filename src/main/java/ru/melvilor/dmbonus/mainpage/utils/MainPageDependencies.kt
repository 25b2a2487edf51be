/*
 * Holds a debug-menu actions handle and a build-config provider together so they can be passed as
 * one constructor argument.
 */
package ru.melvilor.dmbonus.mainpage.utils

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions

class MainPageDependencies(
    val navDebug: DebugMenuActions,
    val buildConfigProvider: BuildConfigProvider
)
