/*
 * Owns the email text field, mapping a data model with a value and an error into a TextFieldItem
 * state and publishing it. start first publishes the current model with its error cleared. It then
 * subscribes to the signed-in user's email through a chain of wrapping flows and writes each email
 * into the model's value. The last model is kept in fieldModel so later emissions can copy it, and
 * its onValueChanged callback points back at updateState.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.battlepass.presentation.email.mapper.TextFieldMapper as BattlePassEmailInputFieldItemMapper
import ru.melvilor.dmbonus.battlepass.presentation.email.mapper.ValueChangeHandler
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BattlePassEmailFieldDelegate(
    private val getUserInteractor: UsersSelfRepository,
    private val battlePassEmailFieldItemMapper: BattlePassEmailInputFieldItemMapper,
    val resManager: ResourceProvider,
): BaseDelegate() {

    /**
     * Null until start makes its first updateState call.
     */
    private val stateFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val state: StateFlow<TextFieldItem.State?> = stateFlow.asStateFlow()

    /**
     * Holds the model from the most recent updateState call. FieldModelCollector copies it for
     * each incoming email.
     */
    var fieldModel: BattlePassEmailInputFieldItemMapper.DataModel = BattlePassEmailInputFieldItemMapper.DataModel(
        onValueChanged = ::updateState
    )
        private set

    /**
     * A non-null error switches the widget to ERROR and shows that text. A null error leaves the
     * widget ENABLED.
     */
    private fun newState(dataModel: BattlePassEmailInputFieldItemMapper.DataModel): TextFieldItem.State = TextFieldItem.State(
        id = "battle_pass_email_field_item_view",
        value = dataModel.value,
        onValueChanged = ValueChangeHandler(battlePassEmailFieldItemMapper, dataModel),
        errorText = dataModel.error,
        label = battlePassEmailFieldItemMapper.resManager.getString(R.string.battle_pass_email_label),
        size = TextFieldItemSize.ExactSize.Large,
        fill = TextFieldItemFill.AdditionalOutlined,
        leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_email,
        paddings = DpRectPresets.textFieldPadding,
        widgetState = if (dataModel.error != null) WidgetState.ERROR else WidgetState.ENABLED,
    )

    /**
     * The state is built from the given model before fieldModel is replaced, and only then
     * published.
     */
    internal fun updateState(dataModel: BattlePassEmailInputFieldItemMapper.DataModel) {
        val itemState = newState(dataModel = dataModel)
        fieldModel = dataModel
        stateFlow.value = itemState
    }

    override fun start() {
        updateState(fieldModel.copy(error = null))
        // Each user emission passes through AuthorizedUserFlow, where a non-authorized user
        // becomes null, then UserEmailFlow, where a missing user or email becomes "", then
        // FieldModelFlow, which copies the value into the current model. So every emission
        // overwrites the field's value. catch logs the exception and ends the collection, and
        // launchIn ties the collection to delegateScope.
        FieldModelFlow(
            emailFlow = UserEmailFlow(
                authorizedUserFlow = AuthorizedUserFlow(
                    userSelfFlow = getUserInteractor.observeUser()
                )
            ),
            delegate = this
        )
            .onEach(::updateState)
            .catch { logException(it) }
            .launchIn(delegateScope)
    }

}
