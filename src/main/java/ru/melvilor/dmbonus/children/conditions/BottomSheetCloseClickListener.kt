package ru.melvilor.dmbonus.children.conditions

import android.view.View

class BottomSheetCloseClickListener(private val fragment: ConditionsBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing when there is no behaviour or the sheet cannot be hidden.
        fragment.bottomSheetBehaviour?.apply {
            // 5 is the hidden state of the bottom sheet
            if (isHideable) setState(5)
        }
    }
}
