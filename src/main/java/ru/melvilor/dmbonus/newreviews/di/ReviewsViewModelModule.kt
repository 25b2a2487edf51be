/*
 * Maps AllReviewsViewModel to the ViewModel type, so code requesting a ViewModel can receive it.
 */
package ru.melvilor.dmbonus.newreviews.di

import androidx.lifecycle.ViewModel
import ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsViewModel

interface ReviewsViewModelModule {

    fun bindAllReviewsViewModel(viewModel: AllReviewsViewModel): ViewModel
}
