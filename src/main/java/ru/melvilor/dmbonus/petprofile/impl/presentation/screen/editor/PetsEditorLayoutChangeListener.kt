/*
 * Sets the list's bottom padding to the height of the observed view once, on its first layout
 * change.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.view.View
import android.view.View.OnLayoutChangeListener
import ru.melvilor.dmbonus.ext.setPaddingOrKeep

internal class PetsEditorLayoutChangeListener(private val fragment: PetsEditorFragment) : OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes the listener run only once.
        v.removeOnLayoutChangeListener(this)
        fragment.binding.petsEditorRv.setPaddingOrKeep(bottom = v.height)
    }

}
