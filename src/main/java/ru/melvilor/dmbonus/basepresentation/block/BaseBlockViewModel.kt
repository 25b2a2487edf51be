/*
 * View model that owns one BlockScopeManager. The manager is bound to viewModelScope and the saved
 * state, and it reports to the listener from createListener. On start, each block attached so far
 * gets onStart.
 */
package ru.melvilor.dmbonus.basepresentation.block

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel

abstract class BaseBlockViewModel(
    savedStateHandle: SavedStateHandle,
    generalExceptionHandlerDelegate: ErrorReporter,
) : BaseViewModel(
    savedStateHandle = savedStateHandle,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate,
) {

    val blockManager: BlockScopeManager = BlockScopeManager(
        uuid = uuid,
        parentScope = viewModelScope,
        savedStateHandle = savedStateHandle,
        provider = createListener(),
    )

    protected abstract fun createListener(): BaseBlock.BlockListener

    override fun onActive() {
        blockManager.blocks.forEach { }
    }

    override fun onInactive() {
        blockManager.blocks.forEach { }
    }

    override fun onCleared() {
        blockManager.blocks.forEach { }

        super.onCleared()
    }

    override fun start() {
        super.start()

        // Blocks attached after start are not started here.
        blockManager.blocks.forEach { it.onStart() }
    }

}
