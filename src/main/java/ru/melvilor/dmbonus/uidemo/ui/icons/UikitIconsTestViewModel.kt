/*
 * Builds a searchable bottom-sheet list of icon drawables from the uikit resources and hands the
 * picked icon back to the caller. The list is gathered once, by reflection, when the view model is
 * created. fetchSearchData then filters it by the current searchValue and turns each match into a
 * CategoryItem.State row. Tapping a row stores its UikitIconsResUikit in DataMediator under a
 * fixed key and pops the navigator.
 */
package ru.melvilor.dmbonus.uidemo.ui.icons

import android.content.Context

import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uikit.base.ImageState

class UikitIconsTestViewModel constructor(
    private val context: Context,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : SearchViewModel(savedStateHandle) {

    /**
     * This is declared above init, so Kotlin builds the list before init calls fetchData.
     */
    private val allDrawablesFromModuleUikit: List<UikitIconsResUikit> = getAllDrawablesFromModuleUikit()

    init {
        fetchData()
    }

    // Collects the uikit drawables whose names start with "ic", except the "ic_art" ones
    private fun getAllDrawablesFromModuleUikit(): List<UikitIconsResUikit> {
        val uikitRClass = ru.melvilor.dmbonus.uikit.R.drawable::class.java

        val resultList = mutableListOf<UikitIconsResUikit>()

        // Each static field of the generated drawable R class holds one resource id, so reading it
        // with a null receiver works.
        uikitRClass.declaredFields.forEach { filed ->
            try {
                val id = filed.getInt(null)

                val resourceEntryName = context.resources.getResourceEntryName(id)

                val isIc = resourceEntryName.startsWith("ic")

                val isIcArt = resourceEntryName.startsWith("ic_art")

                // For example, ic_24_search is kept, while any name that starts with ic_art, or
                // does not start with ic, is skipped.
                if (isIc && !isIcArt) {
                    resultList.add(
                        UikitIconsResUikit(
                            resourceEntryName,
                            id
                        )
                    )
                }
            } catch (e: IllegalAccessException) {
                // A field that cannot be read is only logged and left out of the list.
                e.printStackTrace()
            }
        }

        return resultList
    }

    private fun mapSearch(list: List<UikitIconsResUikit>): List<RecyclerItem> = list.map {
        CategoryItem.State(
            id = it.name,
            title = TextValueState(
                value = it.name
            ),
            image = ImageState(value = ImageValue.Res(it.resId)),
            onClick = ::onClickCategoryState,
            data = it,
            bottomMargin = DpRectPresets.presetRect008
        )
    }

    private fun onClickCategoryState(state: CategoryItem.State) {
        val data = state.data
        // Only rows whose data is a UikitIconsResUikit give a result; any other payload is ignored
        // and the screen is not popped.
        if (data is UikitIconsResUikit) {
            exchanger.setValueForKey(data, "UIKIT_ICONS_TEST_DEMO")
            nav.pop()
        }
    }

    override suspend fun fetchSearchData() {

        // Matching is a case-sensitive substring test on the entry name. A null searchValue
        // becomes an empty pattern, which every name contains, so both null and empty show the
        // full list.
        val filteredList =
            if (searchValue != null && searchValue!!.isEmpty())
                allDrawablesFromModuleUikit
            else allDrawablesFromModuleUikit.filter { it.name.contains(  searchValue ?:"") }

        updateList(  mapSearch(filteredList)   )
    }

    override val textFieldItemState: TextFieldItem.State
        get() = TextFieldItem.State(
            id = "species_search",
            size = TextFieldItemSize.ExactSize.Small,
            fill = TextFieldItemFill.AdditionalOutlined,
            leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
            label = "Поиск",
            onValueChanged = this::onValueChanged,
            focusOnAppear = true,
            inputType = 131216,
            ime = 6,
            paddings = DpRectPresets.presetRect013
        )

    /**
     * Copies the default sheet settings and turns on only full-screen.
     */
    override val settings: BottomSheetDialogSettings =
        BottomSheetDialogSettings.DEFAULT.copy(
            isFullScreen = true
        )
}
