/*
 * Holds everything the cancel order alert displays in one immutable snapshot.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

/**
 * A null buttonsState or checkbox makes the fragment hide that view, while notifications and
 * loading are always bound.
 */
data class CancelOrderAlertState(
    val headerState: HeaderForDialogItem.State?,
    val buttonsState: MainButtonContainer.State?,
    val notifications: List<RecyclerItem>,
    val loading: RequestState,
    val checkbox: CheckBoxItem.State?
)
