package ru.melvilor.dmbonus.countselection.presentation.model

class CountSelectionModel(val selectedIndex: Int, val options: List<CountSelectionOption>) {

    /**
     * Equality and hash both use options and selectedIndex, so models differing only in selectedIndex
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountSelectionModel) return false
        return options == other.options && selectedIndex == other.selectedIndex
    }

    override fun hashCode(): Int = options.hashCode() * 31 + selectedIndex.hashCode()

    override fun toString(): String = "PickerState(values=$options, initialIndex=$selectedIndex)"

    data class CountSelectionOption(val name: String, val count: Int) {
        override fun toString(): String = "PickerValue(displayTitle=$name, value=$count)"
    }
}
