package ru.melvilor.dmbonus.mainpage.main

/**
 * Comparator for ordering load requests by their index.
 */
internal class ItemOrderComparator : Comparator<MainPageViewModel.LoadRequest> {

    override fun compare(o1: MainPageViewModel.LoadRequest, o2: MainPageViewModel.LoadRequest): Int {
        // Ascending by index. Equal indexes compare as 0.
        return compareValues(o1.index, o2.index)
    }
}
