package ru.melvilor.dmbonus.countselection.presentation.delegate

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CountSelectionBoxesDelegate(
    val resManager: ResourceProvider
){

    /**
     * Holds mutable selection state; every field starts at zero, false or empty.
     */
    var selectedIndex: Int = 0
    var minCount: Int = 0
    var maxCount: Int = 0
    var hasError = false
    var itemWidth: Double = 0.0
    var itemHeight: Double = 0.0
    val items = ArrayList<Any>()

}
