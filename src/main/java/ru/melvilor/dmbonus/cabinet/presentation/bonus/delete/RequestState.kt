package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * The delete screen's list state as BonusDeleteFragment reads it (BonusDeletePresenter.stateLive):
 * the loaded items, a load in progress, or a failed load.
 */
sealed class RequestState {
    class Content(val response: List<RecyclerItem>?) : RequestState()
    object Loading : RequestState()
    object Error : RequestState()
}
