/*
 * Adds spacing around the editor's RecyclerView rows, chosen by each row view's type and by the
 * compact flag. Form rows (select, text field, gender, switch, ration, text and button) get a 16dp
 * bottom inset and 24dp side insets, but only when not compact. Photo, vaccination-block and
 * container rows get an 8dp bottom inset, but only when compact. Any other view type is left
 * untouched.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.decoration

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.DimensionUtils

class PetEditorItemDecoration(
    private val compact: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The dp-to-pixel sizes are worked out once, when the decoration is built, and reused for
     * every row.
     */
    private val spacingSmall = DimensionUtils.dpToPx(Dp(8f))
    private val spacingMedium = DimensionUtils.dpToPx(Dp(16f))
    private val spacingLarge = DimensionUtils.dpToPx(Dp(24f))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (view) {
            is SelectItem.View,
            is TextFieldItem.View,
            is CabinetGenderItem.View,
            is PetSwitchItem.View,
            is PetRationItem.View,
            is DmTextItem.View,
            is ButtonItem.View -> {
                // In compact mode these rows are left with whatever offsets were passed in, so
                // they sit flush.
                if (!compact) {
                    outRect.bottom = spacingMedium
                    outRect.right = spacingLarge
                    outRect.left = spacingLarge
                }
            }
            is PetPhotoItem.View,
            is PetProtectionAndVaccinationBlockItem.View,
            is RecyclerContainerItem.View -> {
                outRect.bottom = if (compact) {
                    spacingSmall
                } else {
                    // In the non-compact case the bottom is written back unchanged, so these rows
                    // keep whatever bottom offset they were given.
                    outRect.bottom
                }
            }
        }
    }
}
