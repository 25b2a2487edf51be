/*
 * Builds the state of a birthday bottom sheet for either pets or children from two saved-state
 * arguments, "TYPE" and "DATE", all during construction. The init block picks texts by the
 * recipient type and by whether the date string is empty. It then publishes them through read-only
 * state flows that start as null and are each set once. An empty date yields a single full-width
 * button, while a non-empty date is parsed into the title and yields a pair of buttons instead, so
 * exactly one of clearButton and buttons becomes non-null. Every button and the header close
 * action pop the navigator, and only the save button first sends "SAVE" through the exchanger.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.RussianDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The constructor parameters are not kept as properties. The click lambdas built in init capture
 * nav and exchanger, so those stay reachable for as long as the flows hold the button states.
 */
class CabinetBirthdayBottomSheetViewModel(
    resManager: ResourceManager,
    nav: Navigator,
    exchanger: Exchanger,
    russianDateFormatter: RussianDateFormatter,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    // Without a type the sheet cannot be built: show an error, close it and fall back to children
    val birthdayType = stateHandle.get<BirthdayRecipient>("TYPE")
        ?: nav.showMessage(resManager.getString(R.string.error_button_text)).run {
            // This fallback runs before the flows below are initialised. The init block still runs
            // afterwards and builds the children texts for a sheet that is already being closed.
            nav.pop()
            BirthdayRecipient.CHILDREN
        }

    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val header = headerState.asStateFlow()

    private val clearButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val clearButton = clearButtonState.asStateFlow()

    private val buttonsState = MutableStateFlow<ButtonsState?>(null)
    val buttons = buttonsState.asStateFlow()

    private val subtitleState = MutableStateFlow<DmTextItem.State?>(null)
    val subtitle = subtitleState.asStateFlow()

    init {
        // A missing DATE is treated the same as an empty one, which selects the not-changed texts
        // and the single clear button.
        val dateStr = stateHandle.get<String>("DATE") ?: ""

        val title = if (dateStr.isEmpty()) {
            resManager.getString(
                when (birthdayType) {
                    BirthdayRecipient.PETS -> R.string.pet_birthday_not_changed_title
                    BirthdayRecipient.CHILDREN -> R.string.children_birthday_not_changed_title
                }
            )
        } else {
            // The date is parsed with DateUtils2.dateFormat, reformatted as day, full month name
            // and year, and passed as the argument of the title string. Any exception in this
            // block pops the sheet and leaves the title empty, while the remaining state is still
            // built.
            runCatching {
                DateUtils2.dateFormat.parse(dateStr).run {
                    russianDateFormatter.format(this, "dd MMMM yyyy")
                }.run {
                    resManager.getString(
                        when (birthdayType) {
                            BirthdayRecipient.PETS -> R.string.pet_birthday_title
                            BirthdayRecipient.CHILDREN -> R.string.children_birthday_title
                        },
                        this
                    )
                }
            }.onFailure { nav.pop() }.getOrNull()
                ?: ""
        }

        // The subtitle resource depends on both the type and the date's emptiness, giving four
        // possible strings. Only the id is chosen here, and it is resolved when the subtitle state
        // is built below.
        val subTitle = when (birthdayType) {
            BirthdayRecipient.PETS -> if (dateStr.isEmpty()) R.string.pet_birthday_not_changed_subtitle else R.string.pet_birthday_subtitle
            BirthdayRecipient.CHILDREN -> if (dateStr.isEmpty()) R.string.children_birthday_not_changed_subtitle else R.string.children_birthday_subtitle
        }

        headerState.value = HeaderForDialogItem.State(
            selfId = "header_birthday_id",
            title = title,
            closeClickListener = {
                nav.pop()
            }
        )
        subtitleState.value = DmTextItem.State(
            selfId = "subtitle_birthday_id",
            text = resManager.getString(subTitle),
            textStyle = R.style.Regular_100_Black,
            padding = Dimens2.textPadding
        )

        // This check and the title branch both test only emptiness, so a date that fails to parse
        // still produces the two-button layout.
        if (dateStr.isEmpty()) {
            clearButtonState.value = ButtonItem.State(
                selfId = "birthday_its_clear_btn_id",
                buttonType = ButtonItem.Type.MAIN_BIG,
                buttonColor = ButtonItem.Fill.PRIMARY,
                label = resManager.getString(
                    when (birthdayType) {
                        BirthdayRecipient.PETS -> R.string.pet_birthday_its_clear_btn
                        BirthdayRecipient.CHILDREN -> R.string.children_birthday_its_clear_btn
                    }
                ),
                dimension = ViewDimension.MatchParent,
                clickListener = {
                    nav.pop()
                }
            )
        } else {
            // Both buttons close the sheet. Only the save button first sends the "SAVE" key with a
            // Unit payload through the exchanger, so any reaction to saving happens wherever that
            // key is received.
            buttonsState.value = ButtonsState(
                changedButtonItemState = ButtonItem.State(
                    selfId = "birthday_changed_btn_id",
                    label = resManager.getString(
                        when (birthdayType) {
                            BirthdayRecipient.PETS -> R.string.pet_birthday_changed_btn
                            BirthdayRecipient.CHILDREN -> R.string.children_birthday_changed_btn
                        }
                    ),
                    buttonType = ButtonItem.Type.MAIN_BIG,
                    buttonColor = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    clickListener = {
                        nav.pop()
                    },
                    dimension = ViewDimension.MatchConstraint
                ),
                saveButtonItemState = ButtonItem.State(
                    selfId = "birthday_save_btn_id",
                    label = resManager.getString(
                        when (birthdayType) {
                            BirthdayRecipient.PETS -> R.string.pet_birthday_save_btn
                            BirthdayRecipient.CHILDREN -> R.string.children_birthday_save_btn
                        }
                    ),
                    buttonType = ButtonItem.Type.MAIN_BIG,
                    buttonColor = ButtonItem.Fill.PRIMARY,
                    clickListener = {
                        exchanger.send("SAVE", Unit)
                        nav.pop()
                    },
                    dimension = ViewDimension.MatchConstraint
                )
            )
        }
    }

    /**
     * Groups the two buttons shown for a non-empty date so they arrive in one emission of the
     * buttons flow rather than through two separate flows.
     */
    class ButtonsState(
        val changedButtonItemState: ButtonItem.State,
        val saveButtonItemState: ButtonItem.State
    )
}
