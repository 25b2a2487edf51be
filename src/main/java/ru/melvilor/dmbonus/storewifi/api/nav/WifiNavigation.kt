/*
 * Navigation hook that lets the Wi-Fi screen return to the previous screen.
 */
package ru.melvilor.dmbonus.storewifi.api.nav

interface WifiNavigation {
    
    fun goBack()
    
}
