/*
 * Callback with a single parameterless action hook for the Wi-Fi feature.
 */
package ru.melvilor.dmbonus.storewifi.api

interface WifiCallback {
    
    fun onAction()
    
}
