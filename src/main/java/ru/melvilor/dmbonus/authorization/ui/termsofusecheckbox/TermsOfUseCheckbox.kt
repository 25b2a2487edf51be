/*
 * Item state for a terms-of-use checkbox row, holding the checkbox's own state and its styled
 * SpannableString label.
 */
package ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox

import android.text.SpannableString
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class TermsOfUseCheckbox {
    data class State(
        val id: String = "cabinet_phone_check_box_item_view",
        val checkboxState: CheckBoxItem.State,
        val checkboxText: SpannableString
    ) : RecyclerItem {
        /**
         * Every instance built without an explicit id shares the same default id.
         */
        override fun provideId() = id
    }
}
