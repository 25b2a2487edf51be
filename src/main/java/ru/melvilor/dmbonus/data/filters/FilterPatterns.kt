package ru.melvilor.dmbonus.data.filters

/**
 * Holds only the shared address pattern; instances of this class carry no state.
 */
class FilterPatterns {
    companion object {
        // Matches "city;street;house;apartment;porch;floor", dropping anything after a comma in the last part
        @JvmField
        val addressRegex = Regex("^(.*);(.*);(.*);(.*);(.*);([^,]*),?.*$")
    }
}
