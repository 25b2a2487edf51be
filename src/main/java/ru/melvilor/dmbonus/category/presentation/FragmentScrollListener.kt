package ru.melvilor.dmbonus.category.presentation

import androidx.recyclerview.widget.RecyclerView

class FragmentScrollListener(private val fragment: AccordionCategoryFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Buttons get fixed only once the list has stopped at its bottom
        fragment.isActive =
            (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE)
        // While the list is dragging or settling, isActive is false even at the bottom, so
        // setFixed gets true.
        fragment.binding.mainButtonContainer.setFixed(!fragment.isActive)
    }
}
