/*
 * Item decoration that pads two kinds of rows in the pet creator list: flex pet choice views and
 * text views. Only the text view's top gap depends on the creator mode. All offsets are converted
 * by dpToInt once, at construction.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.decoration

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.petcreator.api.domain.model.PetCreatorMode
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.dpToInt

class PetItemDecoration(mode: PetCreatorMode?) : RecyclerView.ItemDecoration() {

    private val choiceSideOffset = dpToInt(8.dp)
    private val textSideOffset = dpToInt(24.dp)
    private val choiceBottomOffset = dpToInt(16.dp)
    /**
     * CREATE gives 8 dp, BOARDING reuses the 16 dp choice bottom offset, and a null or any other
     * mode gives 0.
     */
    private val textTopOffset = when (mode) {
        PetCreatorMode.CREATE -> dpToInt(8.dp)
        PetCreatorMode.BOARDING -> choiceBottomOffset
        else -> dpToInt(0.dp)
    }
    private val textBottomOffset = dpToInt(40.dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views of any other type get no offsets set here.
        when (view) {
            is FlexChoicePetItem.View -> with(outRect) {
                left = choiceSideOffset
                right = choiceSideOffset
                bottom = choiceBottomOffset
            }
            is DmTextItem.View -> with(outRect) {
                left = textSideOffset
                right = textSideOffset
                top = textTopOffset
                bottom = textBottomOffset
            }
        }
    }
}
