/*
 * Full-screen bottom sheet that draws the filter-category screen from view model state. When the
 * view is created, it launches three coroutines, all tied to the view lifecycle. They collect the
 * category, header and button flows and bind each non-null state to its view. The view model's
 * start is called only after all three collectors have been launched.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class FilterCategoryBottomSheet : FilterCategoryHiltDialog() {

    private val binding by viewBindingLazy(FilterCategoryBinder())

    override val viewModel: FilterCategoryViewModel by viewModels()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.FilterCategoryBottomSheet

    override val contentLayoutId: Int = R.layout.filter_category_bottom_sheet_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val categoryFlow = viewModel.categoryFlow
        val categoryBlock = binding.categoryBlock
        val categoryLifecycleOwner = viewLifecycleOwner
        categoryLifecycleOwner.lifecycleScope.launch {
            categoryLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped, so the view keeps its last bound state. Collection
                // stops when the lifecycle drops below STARTED and restarts each time it returns.
                categoryFlow.collect { it?.let { state -> categoryBlock.bindState(state) } }
            }
        }

        val headerFlow = viewModel.headerFlow
        val header = binding.headerView
        val headerLifecycleOwner = viewLifecycleOwner
        headerLifecycleOwner.lifecycleScope.launch {
            headerLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerFlow.collect { it?.let { state -> header.bindState(state) } }
            }
        }

        val buttonFlow = viewModel.buttonFlow
        val buttonContainer = binding.buttonContainer
        val buttonLifecycleOwner = viewLifecycleOwner
        buttonLifecycleOwner.lifecycleScope.launch {
            buttonLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonFlow.collect { it?.let { state -> buttonContainer.bindState(state) } }
            }
        }

        // This runs on every onViewCreated, so a recreated view starts the view model again.
        viewModel.start()
    }

    /**
     * Copies the default settings and changes only full-screen mode.
     */
    override val settings get() = BottomSheetDialogSettings.DEFAULT.copy(isFullScreen = true)
}
