/*
 * Declares main-page callbacks: banner and catalog button shown, header click, scroll, refresh and
 * resume.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage

interface MainPageReporter {

    fun onBannerShown()

    fun onHeaderClick()

    fun onScrolled()

    fun onRefresh()

    fun onScreenResumed()

    fun catalogButtonShown()
}
