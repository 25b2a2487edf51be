/*
 * Sets the view model's loading flag to true, but only while the shared boolean reference holds
 * true.
 */
package ru.melvilor.dmbonus.scanner.presentation

import kotlin.jvm.internal.Ref

internal class LoadingResetAction(private val changed: Ref.BooleanRef, val viewModel: ScannerViewModel) : () -> Unit {
		override fun invoke() {
				if (changed.element) {
						viewModel.loading.value = true
				}
		}
}
