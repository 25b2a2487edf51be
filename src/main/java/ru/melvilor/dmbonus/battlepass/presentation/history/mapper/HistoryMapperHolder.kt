package ru.melvilor.dmbonus.battlepass.presentation.history.mapper

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class HistoryMapperHolder {

    /** The sheet's header: its title, the subtitle as caption and the close button. */
    fun mapToHeaderState(title: String?, subtitle: String?, onCloseClick: () -> Unit): HeaderForDialogItem.State =
        HeaderForDialogItem.State(
            id = "battle_pass_history_header_item_view",
            title = title,
            caption = subtitle,
            onClickClose = onCloseClick,
        )
}
