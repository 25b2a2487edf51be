package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Если делегат вернул элемент, отмечает это и через 150 мс посылает для него [RecyclerAction]
 */
internal fun GoodsListViewModel.delayedItemAction() = viewModelScope.launch {
    // With no pending item the coroutine ends here, leaving the flag untouched.
    val item: RecyclerItem = cumulativeDiscountsDelegate.findPendingItem() ?: return@launch
    // Set before the delay, so the flag stays true even if the job is cancelled before the action
    // is posted.
    pendingItemScheduled = true
    delay(150)
    actionLiveData.value = RecyclerAction.SearchFocusAction(item)
}
