/*
 * Callbacks for opening, closing, editing, saving, refreshing the profile, and tab or section
 * views by index.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.profile

interface ProfileReporter {
    fun onProfileOpened()
    fun onProfileClosed()
    fun onProfileEdited()
    fun onProfileSaved()
    fun onProfileRefreshed()
    fun onProfileTabSelected(tabIndex: Int)
    fun onProfileSectionViewed(sectionIndex: Int)
}
