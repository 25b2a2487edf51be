/*
 * An adapter callback that, for each requested position, subscribes through safeSubscribe with
 * operationsDisposable and a BonusMainSubscriptionFactory for that position.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.melvilor.recycli.adapters.RecyclerAdapter

class LoadRangeListener(private val viewModel: BonusMainViewModel) : RecyclerAdapter.OperationsCallBack {
	override fun loadRange(position: Int) { viewModel.safeSubscribe(viewModel::operationsDisposable, BonusMainSubscriptionFactory(position, viewModel)) }
}
