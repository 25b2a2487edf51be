/*
 * Declares an empty marker class with no members, state or behavior.
 */
package ru.melvilor.dmbonus.mainpage.main.navigation

class NavigationMarker
