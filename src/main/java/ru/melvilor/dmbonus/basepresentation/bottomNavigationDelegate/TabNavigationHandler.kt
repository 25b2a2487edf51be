/*
 * Holds the single ScrollToTopAction shared by BottomNavigationDelegate scroll listeners.
 */
package ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate

class TabNavigationHandler {

    var activeListener: ScrollToTopAction? = null

}
