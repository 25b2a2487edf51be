/*
 * Builds the state of a birthday dialog for a pet or a child from the saved-state arguments "TYPE"
 * and "DATE", and exposes it as read-only StateFlows for header, subtitle and buttons. All values
 * are computed once during construction and never change afterwards. An empty or missing DATE
 * selects the "not changed" texts and sets only the single clear button. A present DATE shows the
 * formatted date in the header and fills the pair of change/save buttons instead. Every button and
 * the header close action pop the navigator, and the save button first publishes Unit under "SAVE"
 * through the exchanger.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.LocalizedDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import java.util.Date

class BirthdayViewModel(
    resManager: ResourceProvider,
    nav: AppNavigator,
    exchanger: DataMediator,
    russianDateFormatter: LocalizedDateFormatter,
    stateHandle: SavedStateHandle
) : DelegatingViewModel(stateHandle) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this value is
     * ready before init reads it. A missing TYPE shows an error snackbar and pops the screen, then
     * falls back to CHILDREN so that init can still build every state.
     */
    val birthdayType: BirthdayRecipient = stateHandle.get<BirthdayRecipient>("TYPE") ?: run {
        nav.showSnackbarText(resManager.getString(R.string.error_button_text), false)
        nav.pop()
        BirthdayRecipient.CHILDREN
    }

    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val header = headerState.asStateFlow()

    private val clearButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val clearButton = clearButtonState.asStateFlow()

    private val buttonsState = MutableStateFlow<BirthdayState?>(null)
    val buttons = buttonsState.asStateFlow()

    private val subtitleState = MutableStateFlow<DmTextItem.State?>(null)
    val subtitle = subtitleState.asStateFlow()

    init {
        // A missing DATE is handled the same way as an empty one, which leads to the "not changed"
        // branch.
        val date: String = stateHandle.get("DATE") ?: ""
        val isDateEmpty = date.isEmpty()
        // Stays empty if date formatting below fails, so the header is then built with an empty
        // title.
        var headerText = ""

        /* Заголовок */
        if (isDateEmpty)
            headerText = resManager.getString(
                when (birthdayType) {
                    BirthdayRecipient.PETS -> R.string.pet_birthday_not_changed_title
                    BirthdayRecipient.CHILDREN -> R.string.children_birthday_not_changed_title
                }
            )
        else
            kotlin.runCatching {
                // A date that parseIsoDate cannot read (a null result) falls back to the current
                // moment, so the header shows today's date instead of failing; only exceptions
                // thrown here reach onFailure.
                val formattedDate =
                    russianDateFormatter.format("dd MMMM yyyy", DateUtils2.parseIsoDate(date) ?: Date())
                when (birthdayType) {
                    BirthdayRecipient.PETS -> resManager.getFormattedString(R.string.pet_birthday_title, formattedDate)
                    BirthdayRecipient.CHILDREN -> resManager.getFormattedString(R.string.children_birthday_title, formattedDate)
                }
            }.onFailure {
                // Popping does not stop init, so the subtitle and button states below are still
                // assigned after a failure.
                nav.pop()
            }.onSuccess { title ->
                headerText = title
            }

        /* Информационная подсказка */
        val subtitleText = resManager.getString(
            when (birthdayType) {
                // The subtitle depends on both the recipient and whether a date was given, giving
                // four possible strings.
                BirthdayRecipient.PETS -> if (isDateEmpty) R.string.pet_birthday_not_changed_subtitle else R.string.pet_birthday_subtitle
                BirthdayRecipient.CHILDREN -> if (isDateEmpty) R.string.children_birthday_not_changed_subtitle else R.string.children_birthday_subtitle
            }
        )

        headerState.value =
            HeaderForDialogItem.State(
                id = "header_birthday_id",
                title = headerText,
                onClickClose = { nav.pop() }
            )

        subtitleState.value =
            DmTextItem.State(
                id = "subtitle_birthday_id",
                text = subtitleText,
                appearance = R.style.Regular_100_BaseDark,
                padding = DpRectPresets.presetRect004
            )

        // Exactly one button flow is filled: clearButton when there is no date, buttons otherwise;
        // the other one stays null.
        if (isDateEmpty)
            clearButtonState.value =
                ButtonItem.State(
                    id = "birthday_its_clear_btn_id",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    text = resManager.getString(
                        when (birthdayType) {
                            BirthdayRecipient.PETS -> R.string.pet_birthday_its_clear_btn
                            BirthdayRecipient.CHILDREN -> R.string.children_birthday_its_clear_btn
                        }
                    ),
                    width = ViewDimension.MatchParent,
                    fill = ButtonItem.Fill.PRIMARY,
                    onClick = { nav.pop() }
                )
        else {
            // Only closes the dialog; unlike the save button it sends nothing through the
            // exchanger.
            val changedButton =
                ButtonItem.State(
                    id = "birthday_changed_btn_id",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    text = resManager.getString(
                        when (birthdayType) {
                            BirthdayRecipient.PETS -> R.string.pet_birthday_changed_btn
                            BirthdayRecipient.CHILDREN -> R.string.children_birthday_changed_btn
                        }
                    ),
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    onClick = { nav.pop() },
                    width = ViewDimension.MatchConstraint
                )

            val saveButton =
                ButtonItem.State(
                    id = "birthday_save_btn_id",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    text = resManager.getString(
                        when (birthdayType) {
                            BirthdayRecipient.PETS -> R.string.pet_birthday_save_btn
                            BirthdayRecipient.CHILDREN -> R.string.children_birthday_save_btn
                        }
                    ),
                    fill = ButtonItem.Fill.PRIMARY,
                    width = ViewDimension.MatchConstraint,
                    onClick = {
                        exchanger.setValueForKey(Unit, "SAVE")
                        nav.pop()
                    }
                )

            buttonsState.value = BirthdayState(changedButton, saveButton)
        }
    }

    /**
     * Holds the two buttons that are emitted together through buttons when a date is present.
     */
    class BirthdayState(
        val changedButtonItemState: ButtonItem.State,
        val saveButtonItemState: ButtonItem.State
    )
}
