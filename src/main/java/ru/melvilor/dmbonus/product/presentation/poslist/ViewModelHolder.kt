/*
 * Wraps a PosListViewModel, passed to loadPosList as its parent.
 */
package ru.melvilor.dmbonus.product.presentation.poslist

class ViewModelHolder(val viewModel: PosListViewModel)
