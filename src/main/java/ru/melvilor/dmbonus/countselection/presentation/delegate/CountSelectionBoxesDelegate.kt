package ru.melvilor.dmbonus.countselection.presentation.delegate

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CountSelectionBoxesDelegate(
    val resources: ResourceProvider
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

    /** Pieces in one box, and the quantities in the range that make up whole boxes. */
    var count: Int = 0
    var hasDelete = false
    var pricePerPiece: Double = 0.0
    var pricePerBox: Double = 0.0
    val variantsBoxes = ArrayList<Int>()

}
