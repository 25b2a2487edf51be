package ru.melvilor.dmbonus.countselection.presentation.model

class CountSelectionModel(val initialIndex: Int, val values: ArrayList<CountSelectionOption>) {

    /**
     * Equality and hash both use values and initialIndex, so models differing only in initialIndex
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountSelectionModel) return false
        return values == other.values && initialIndex == other.initialIndex
    }

    override fun hashCode(): Int = values.hashCode() * 31 + initialIndex.hashCode()

    override fun toString(): String = "PickerState(values=$values, initialIndex=$initialIndex)"

    data class CountSelectionOption(val displayTitle: String, val value: Int) {
        override fun toString(): String = "PickerValue(displayTitle=$displayTitle, value=$value)"
    }
}
