/*
 * Callback interface with one hook taking a route string and one taking no arguments.
 */
package ru.melvilor.dmbonus.api.nav.model

interface NavigationListener {

    fun onNavigate(route: String)

    fun onReset()
}
