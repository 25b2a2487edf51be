package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import android.view.View
import ru.melvilor.dmbonus.ext.setPaddingOrKeep

internal class PetsRvLayoutListener(
    private val screen: PetCreatorFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removes itself on the first layout pass, so the padding is set once and later layout
        // changes never reapply it.
        view.removeOnLayoutChangeListener(this)

        // Leave room below the list for the height of the laid-out view
        screen.binding.petsCreaterRv.setPaddingOrKeep(bottom = view.getHeight())
    }
}
