/*
 * Loads the signed-in user and their children, then builds the list of UI item states for a
 * partner-service screen: a title, a description, a card with the user's name and contacts, and a
 * children selector. start reads the service name from the arguments on its first call and
 * launches the load. loadInitialData queries both repositories, turning failures into nulls.
 * onDataLoaded then either publishes the items and sets the request state to Idle, or sets Error
 * with a retry that reruns the same load. The view observes the toolbar, request, content and
 * button flows.
 */
package ru.melvilor.dmbonus.legacy.presentation.detmiridpartnerservice

import android.os.Bundle
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.cabinet.mapper.child.ChildMapper
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class MelvilorIdPartnerServiceViewModel(
    private val navigation: Navigator,
    private val userRepository: UserRepository,
    private val childrenRepository: CabinetChildrenRepository,
    private val childMapper: ChildMapper,
    private val resManager: ResourceManager,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel() {

    /**
     * start may be called more than once on the same instance; this flag limits reading the
     * arguments and launching the load to the first call.
     */
    private var started = false

    /**
     * A toolbar with only a back action that pops the navigator; nothing here ever emits a new
     * value.
     */
    val toolbarState = MutableStateFlow(
        DmToolbar.asJustBack {
            navigation.pop()
        }
    ).asStateFlow()

    /**
     * Begins in Progress so the view shows loading until the first load ends; after that only
     * onDataLoaded writes Idle or Error.
     */
    private val requestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Mixed item states in display order; empty until a load succeeds, and left as they were when
     * a load fails.
     */
    private val contentItems = MutableStateFlow<List<Any>>(emptyList())
    val contentItemsFlow = contentItems.asStateFlow()

    val buttonState = MutableStateFlow(
        BigButtItem.State(
            text = resManager.getString(R.string.melvilor_id_partner_services_save_button),
            margin = Dimens.contentMargin,
            backgroundColor = R.color.primary,
            textSize = 20f,
            textColor = R.color.baselight5,
            font = R.font.bold,
            // Saving is not handled on this screen
            onClick = { }
        )
    ).asStateFlow()

    /**
     * Used both as the title text and as the format argument of the description string.
     */
    private var serviceName = ""

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        if (!started) {
            serviceName = arguments.getString("MELVILOR_ID_PARTNER_SERVICE_NAME", "")

            viewModelScope.launch {
                loadInitialData()
            }

            // Set only after the first pass, so later calls keep the service name read the first
            // time.
            started = true
        }
    }

    /**
     * Retry action handed to RequestState.Error; it reruns the load but does not read the
     * arguments again.
     */
    private fun load() {
        viewModelScope.launch {
            loadInitialData()
        }
    }

    private suspend fun loadInitialData() {
        // runCatching turns any thrown exception into null, and the safe cast also yields null for
        // a user that is not Authorized. Both cases end in the error state. The children request
        // still runs after the user request fails.
        val authorized = runCatching { userRepository.get() }.getOrNull() as? UserSelf.Authorized
        val children = runCatching { childrenRepository.getChildren() }.getOrNull()
        onDataLoaded(authorized, children)
    }

    private fun onDataLoaded(authorized: UserSelf.Authorized?, children: List<ChildModel>?) {
        // Content is replaced only when both values are present; an empty children list still
        // counts as success and yields a selector with no names.
        if (authorized != null && children != null) {
            contentItems.value = buildList {
                add(
                    TextItem.State(
                        id = "title",
                        text = serviceName,
                        textStyle = R.style.Bold_160B_Black,
                        marginTop = Dimens.titleMargin
                    )
                )

                add(
                    TextItem.State(
                        id = "description",
                        text = resManager.getString(
                            R.string.melvilor_id_partner_services_desciption,
                            serviceName
                        ),
                        textStyle = R.style.Regular_100_Black,
                        marginTop = Dimens.contentMargin
                    )
                )

                add(
                    NotificationItem.State(
                        id = "user_info",
                        size = NotificationItem.Size.Medium,
                        title = TextValueState(
                            buildString {
                                // The first name is written, then a space and the last name, e.g.
                                // "A" and "B" give "A B"; with only a last name the text begins
                                // with a space.
                                authorized.user.name?.first?.let { first -> append(first) }
                                authorized.user.name?.last?.let { last -> append(" ").append(last) }
                            }
                        ),
                        description = TextValueState(
                            buildString {
                                // Phone and email are each skipped when null or empty. The newline
                                // is written only if the phone was written, so both give two lines
                                // and either alone gives one.
                                authorized.user.phone?.takeIf { it.isNotEmpty() }?.let {
                                    append(it)
                                }
                                authorized.user.email?.takeIf { it.isNotEmpty() }?.let {
                                    if (isNotEmpty()) {
                                        append("\n")
                                    }
                                    append(it)
                                }
                            }
                        ),
                        imageLeft = ImageValue.Res(R.drawable.ic_female),
                        fill = NotificationItem.Fill.BaseAdditional(),
                        margin = DpRect(8.dp, 24.dp, 8.dp, 0.dp)
                    )
                )

                add(
                    SendDataChildrenItem.State(
                        childrenNames = children.map { child -> child.name + ", " + childMapper.map(child) },
                        onSendDataChildrenChanged = ::onSendDataChildrenChanged
                    )
                )
            }
            // Set after the items are replaced, so the view has content by the time loading ends.
            requestState.value = RequestState.Idle
        } else {
            requestState.value = RequestState.Error(action = ::load)
        }
    }

    private fun onSendDataChildrenChanged(state: SendDataChildrenItem.State) {

    }
}
