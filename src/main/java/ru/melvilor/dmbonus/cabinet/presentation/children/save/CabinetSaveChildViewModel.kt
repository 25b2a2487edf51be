/*
 * Exposes the delegate's title and two button state flows to the fragment and fills them from a
 * ChildModel passed in the arguments. start reads the child under the key "ARG_STATE". When a
 * child is present, it formats the birthday into the title, builds the primary change button,
 * whose click is routed back to the delegate, and then hands the child to delegate.bindChild. When
 * the key is missing, only the base start logic runs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.save

import android.os.Bundle
import androidx.core.os.BundleCompat
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.presentation.children.save.delegate.CabinetSaveChildDelegate
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class CabinetSaveChildViewModel(
    private val delegate: CabinetSaveChildDelegate
) : BaseViewModel() {

    val titleFlow: StateFlow<String> = delegate.title
    val primaryButtonFlow: StateFlow<ButtonItem.State?> = delegate.primaryButton
    val secondaryButtonFlow: StateFlow<ButtonItem.State?> = delegate.secondaryButton

    init {
        initDelegates(delegate)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        val state: ChildModel? = BundleCompat.getParcelable(arguments, "ARG_STATE", ChildModel::class.java)
        if (state != null) {
            val birthday = state.birthday
            val mapper = delegate.mapper
            val date = DateUtils2.parseDate(birthday)
            // A birthday that parseDate cannot read gives null here, and the title format is then
            // filled with an empty string instead of a date.
            val formattedBirthday = if (date != null) DateUtils2.formatDate(date) else null
            val resManager = mapper.resManager
            delegate.mutableTitle.value =
                resManager.formatString(R.string.cabinet_save_child_title_format, formattedBirthday ?: "")

            // The button's onClick only forwards to the delegate, so the click handling lives
            // there rather than in the view model.
            val onChangeClick: () -> Unit = { delegate.onChangeClick() }
            delegate.mutablePrimaryButton.value = ButtonItem.State(
                id = "cabinet_save_child_change_view",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                text = resManager.getString(R.string.cabinet_save_child_change),
                onClick = { onChangeClick() },
                width = ViewDimension.MatchParent
            )
            // Called last, after the title and the primary button state have already been written.
            delegate.bindChild(state)
        }
    }
}
