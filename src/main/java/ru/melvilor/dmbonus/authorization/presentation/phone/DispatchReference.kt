/*
 * Routes a no-argument call to one of three receivers, chosen by id. Id 0 clears auth data on an
 * AuthEnterPhoneViewModel, and id 1 opens category selection from a GoodsListViewModel. Any other
 * id expands a TriggerCommunicationPresenter's sheet. The receiver is cast without a check, so it
 * must match the id or invoke throws ClassCastException.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.presentation.goodlist.CategoryAliasMapper
import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsListViewModel
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter

/**
 * Several no-argument function references sharing one class; [id] selects the target.
 */
class DispatchReference : FunctionReferenceImpl, () -> Unit {
    /**
     * Fixed at construction; any value other than 0 or 1 takes the presenter branch.
     */
    private val id: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        id: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.id = id
    }

    /**
     * Always builds id 2, with the presenter's expandSheetAfterConfirmationDialog metadata.
     */
    constructor(receiver: Any?) : super(
        0,
        receiver,
        TriggerCommunicationPresenter::class.java,
        "expandSheetAfterConfirmationDialog",
        "expandSheetAfterConfirmationDialog()V",
        0
    ) {
        this.id = 2
    }

    override operator fun invoke() {
        when (id) {
            0 -> (receiver as AuthEnterPhoneViewModel).clearAuthData()
            1 -> {
                val viewModel = receiver as GoodsListViewModel
                val data = viewModel.accordionCategoryData
                // With no accordion data nothing happens, not even navigation.
                if (data != null) {
                    val navigator = viewModel.categoryNavigator
                    // If categories is null, null is passed to openCategory rather than an empty
                    // list.
                    val categories = viewModel.categories
                        ?.asSequence()
                        ?.filter(EnterPhoneBinder(1))
                        ?.map(CategoryAliasMapper())
                        ?.toList()
                    // For example, uuid "abc" gives the key "abcCategorySelection".
                    val uuid = viewModel.uuid + "CategorySelection"
                    val viewFrom = Analytics.GoodsViewFrom.CATALOG(0)
                    val filter = viewModel.goodsFilter
                    // When goodsFilter is null, both the search argument and the filter argument
                    // are null.
                    navigator.openCategory(data, uuid, categories, viewFrom, filter?.search, viewModel.goodsFilter)
                }
            }
            else -> {
                val presenter = receiver as TriggerCommunicationPresenter
                // All three fields are set before updateSheet so the update sees them together.
                presenter.bottomSheetState = 3
                presenter.expandAfterConfirmation = true
                presenter.sheetExpanded = true
                presenter.updateSheet()
            }
        }
    }
}
