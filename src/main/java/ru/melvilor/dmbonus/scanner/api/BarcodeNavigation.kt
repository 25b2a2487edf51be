/*
 * Contract for opening the two barcode scanner screens; BarcodeNavigator implements it.
 */
package ru.melvilor.dmbonus.scanner.api

interface BarcodeNavigation {

    fun openBarcodeHolder()
    fun openBarcode()
}
