/*
 * Declares three ways to show text: required, optional or no title.
 */
package ru.melvilor.dmbonus.navigation.common.api

interface TextNavigator {
    fun showText(title: String, text: String)
    fun showTitled(title: String? = null, text: String?)
    fun showSimple(text: String)
}
