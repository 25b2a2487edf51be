/*
 * Builds the state for the code entry screen: a header with a fixed title and caption, plus one
 * list item per enabled SmsCodeDelegate. start reads the auth type from saved state and loads the
 * phone. It hands both to each enabled delegate, then renders. onSuccess re-renders with the
 * current delegate state. Results go out through two state flows that start at null, so the
 * fragment shows nothing until the first render.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthCodeEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateUseCaseParams
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.SmsCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.CodeEntryDependencies
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.zoo.R

internal class AuthCodeEntryPointViewModel(
  private val getAuthPhoneUseCase: AuthStateUseCaseParams,
  private val variantDelegates: Set<SmsCodeDelegate>,
  private val headerMapper: CodeEntryDependencies,
  private val savedState: SavedStateHandle,
  savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle),
  ScreenController.ScreenListener {


    /**
     * Null means not rendered yet; renderState replaces it with a fresh State on every call.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow = headerState.asStateFlow()


    // Falls back to an empty string when the phone can't be loaded
    private suspend fun loadPhoneText() = getAuthPhoneUseCase.runCatching { observePhone().first() }.getOrNull() ?: ""


    private val variantsState = MutableStateFlow<List<RecyclerItem>?>(null)
    val variantsFlow = variantsState.asStateFlow()


    init {
        // Every delegate is registered with the base class, whether or not it is currently
        // enabled.
        initDelegates(*variantDelegates.toTypedArray())
    }


    /**
     * Reload has no effect on this screen.
     */
    override fun reload() {}
    /**
     * Any success reported through the screen listener rebuilds both the header and the variants.
     */
    override fun onSuccess() = renderState()


    override fun start() {
        super.start()
        viewModelScope.launch {
            // type is null when the argument is absent, and delegates receive it as is.
            val type = savedState.get<AuthCodeEntryPointArgument>("AUTH_ENTRY_CODE_POINT_KEY")?.authType
            loadPhoneText().let { phone ->
                variantDelegates.filter{ it.isEnabled() }.forEach {
                    // Only enabled delegates get the phone. For example, with three delegates of
                    // which two are enabled, two are bound here and renderState later builds two
                    // list items.
                    it.bindPhone(type, phone)
                }
            }
            // Rendering waits until every enabled delegate has its phone, so the items are built
            // from bound data.
            renderState()
        }
    }


    private fun renderState() {
        // The close action pops navigation, dismissing the dialog.
        headerMapper.resManager.getString2(R.string.auth_code_entry_point_header_title).let { title ->
            headerMapper.resManager.getString2(R.string.auth_code_entry_point_header_caption).let { caption ->
                HeaderForDialogItem.State(
                    id = "auth_code_entry_point_header_view",
                    title = title,
                    caption = caption,
                    onClickClose = { headerMapper.navigation.pop() }
                ).let { headerState.value = it }
            }
        }
        // Items follow the iteration order of the delegate set, and isEnabled is checked again at
        // render time.
        variantDelegates.filter{ it.isEnabled() }.map{ delegate ->
            delegate.build()
        }.let { variantsState.value = it }
    }


}
