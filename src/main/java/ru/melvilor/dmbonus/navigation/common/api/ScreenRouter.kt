package ru.melvilor.dmbonus.navigation.common.api

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment

interface ScreenRouter {
    /**
     * canHandle and handle take the same arguments, so one can gate the other.
     */
    fun canHandle(from: BaseScreenFragment, deepLink: String): Boolean
    fun handle(from: BaseScreenFragment, deepLink: String)
    fun handleLink(deepLink: String)
}
