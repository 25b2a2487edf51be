/*
 * Fills a bottom-sheet list from navigation arguments and sends the user's pick back through an
 * Exchanger before popping the screen. start reads a mode string and builds
 * ReviewBottomSheetItem.State rows for one of four modes: size conformity, bought sizes,
 * media-source chooser or sort order. Each row's click callback is that mode's handler. The
 * handler turns the clicked string back into a value where needed, puts it under a mode-specific
 * exchanger name, and then pops. The selection fields are set in start and only read while rows
 * are built, so start must run before any row exists.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSizes
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ReviewBottomSheetViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Holds the mode read in start. A value matching none of the four constants leaves the rows
     * empty and the title null.
     */
    private var state: String = ""

    /**
     * Holds the rows the sheet shows; each start call replaces the whole list.
     */
    private val _bottomSheetState = MutableStateFlow<List<RecyclerItem>>(listOf())
    val bottomSheetState = _bottomSheetState.asStateFlow()

    private val _title = MutableStateFlow<String?>(null)
    val title = _title.asStateFlow()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // This cast throws if the mode argument is absent or is not a String.
        state = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_STATE") as String
        when (state) {
            // Rows use the localized label of each size as both title and text. addDivider is true
            // for every index but the last, so a list of three sizes puts dividers after rows 0
            // and 1.
            STATE_SIZE_CONFORMITY -> {
                val listSizes = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_ITEMS") as List<NewReviewSizes>
                // A null selection marks no row, because a non-null size never equals null.
                selectedConformity = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED") as NewReviewSizes?
                _title.value = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_TITLE") as String?
                _bottomSheetState.value = listSizes.mapIndexed { index, size ->
                    ReviewBottomSheetItem.State(
                        title = resManager.getString(size.value),
                        text = resManager.getString(size.value),
                        isSelected = size == selectedConformity,
                        onItemClick = ::sizeConformityClicked,
                        hasSelection = true,
                        addDivider = index != listSizes.size - 1
                    )
                }
            }

            STATE_SIZES -> {
                // This mode reads its title from the same key as the size-conformity mode.
                _title.value = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_TITLE") as String?
                val bayedSizes = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_BYED_SIZES_ITEMS") as List<String>
                selectedSize = arguments.get("WRITE_RIVEW_BOTTOM_SHEET__SELECTED_SIZE") as String?
                _bottomSheetState.value = bayedSizes.mapIndexed { index, size ->
                    ReviewBottomSheetItem.State(
                        title = size,
                        text = size,
                        isSelected = size == selectedSize,
                        onItemClick = ::sizeSelectedClicked,
                        hasSelection = true,
                        addDivider = index != bayedSizes.size - 1
                    )
                }
            }

            STATE_CHOOSER -> {
                val chooser = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_CHOSER_ITEMS") as List<String>
                // Each entry is matched to SelectionOptions by enum name; an unknown name falls
                // back to PHOTO_GALLERY. The row title keeps the raw name, no row is marked
                // selected, and this mode never sets a title.
                _bottomSheetState.value = chooser.mapIndexed { index, text ->
                    val option = SelectionOptions.values().find { it.name == text } ?: SelectionOptions.PHOTO_GALLERY
                    ReviewBottomSheetItem.State(
                        title = text,
                        text = getTextForChooser(option),
                        isSelected = null,
                        onItemClick = ::chooserClicked,
                        hasSelection = false,
                        addDivider = index != chooser.size - 1
                    )
                }
            }
            STATE_SORT_SELECTION -> {
                // Sort mode reads its items, selection and title from its own ALL_REVIWS keys
                // rather than the WRITE_RIVEW ones.
                val listSort = arguments.get("ALL_REVIWS_SORT_SELECTION_ITEMS") as List<NewReviewSortSelections>
                selectedSort = arguments.get("ALL_REVIWS_SORT_SELECTION_SELECTED") as NewReviewSortSelections?
                _title.value = arguments.get("ALL_REVIWS_SORT_SELECTION_TITLE") as String?
                _bottomSheetState.value = listSort.mapIndexed { index, sort ->
                    ReviewBottomSheetItem.State(
                        title = resManager.getString(sort.value),
                        text = resManager.getString(sort.value),
                        isSelected = sort == selectedSort,
                        onItemClick = ::sortClicked,
                        hasSelection = true,
                        addDivider = index != listSort.size - 1
                    )
                }
            }
        }
    }

    /**
     * CAMERA and VIDEO_GALLERY get their own strings, while PHOTO_GALLERY and NONE both get the
     * image-gallery string.
     */
    private fun getTextForChooser(option: SelectionOptions): String {
        return when (option) {
            SelectionOptions.CAMERA -> resManager.getString(R.string.new_review_choozer_camera)
            SelectionOptions.VIDEO_GALLERY -> resManager.getString(R.string.new_review_choozer_video_gallery)
            else -> resManager.getString(R.string.new_review_choozer_image_gallery)
        }
    }

    /**
     * These are set in start and only used to decide isSelected when rows are built.
     */
    private var selectedSize : String? = null
    private var selectedConformity : NewReviewSizes? = null
    private var selectedSort : NewReviewSortSelections? = null

    /**
     * Converts the clicked label to a SelectionOptions via getTextForChooserState before
     * publishing it.
     */
    private fun chooserClicked(choosed: String) {
        exchanger.put(
            value = getTextForChooserState(choosed),
            name = "WRITE_RIVEW_BOTTOM_SHEET_CHOSER_SELECTED_EXCHANGER"
        )
        popWithTimeout()
    }

    /**
     * The bought size is published as the raw string, with no conversion.
     */
    private fun sizeSelectedClicked(selected: String) {
        exchanger.put(
            value = selected,
            name = "WRITE_RIVEW_BOTTOM_SHEET_SIZE_SELECTED_EXCHANGER"
        )
        popWithTimeout()
    }

    private fun sortClicked(selected: String) {
        exchanger.put(
            value = geSortSelected(selected),
            name = "ALL_REVIWS_SORT_SELECTION_OBSERVER"
        )
        popWithTimeout()
    }

    /**
     * Reverse lookup compares against freshly loaded localized strings, so it depends on them
     * equalling the row labels. Any string matching none of the three yields RATING_ASC.
     */
    private fun geSortSelected(selected: String) : NewReviewSortSelections {
        return when (selected) {
            resManager.getString(R.string.all_review_bottom_sheet_created_desc) -> NewReviewSortSelections.CREATED_DESC
            resManager.getString(R.string.all_review_bottom_sheet_like_desc) -> NewReviewSortSelections.LIKE_DESC
            resManager.getString(R.string.all_review_bottom_sheet_rating_desc) -> NewReviewSortSelections.RATING_DESC
            else -> NewReviewSortSelections.RATING_ASC
        }
    }

    /**
     * Publishes the NewReviewSizes whose label equals the clicked string.
     */
    private fun sizeConformityClicked(selected: String) {
        exchanger.put(
            value = getSizeConformity(selected),
            name = "WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED_EXCHANGER"
        )
        popWithTimeout()
    }

    /**
     * Matches labels from the same size values used to build the rows. Anything matching none of
     * the first four, such as an empty string, yields OVERSIZED.
     */
    private fun getSizeConformity(selected: String) : NewReviewSizes {
        return when (selected) {
            resManager.getString(NewReviewSizes.UNDERSIZED.value) -> NewReviewSizes.UNDERSIZED
            resManager.getString(NewReviewSizes.SLIGHTLY_UNDERSIZED.value) -> NewReviewSizes.SLIGHTLY_UNDERSIZED
            resManager.getString(NewReviewSizes.EXACT.value) -> NewReviewSizes.EXACT
            resManager.getString(NewReviewSizes.SLIGHTLY_OVERSIZED.value) -> NewReviewSizes.SLIGHTLY_OVERSIZED
            else -> NewReviewSizes.OVERSIZED
        }
    }

    /**
     * Both the image-gallery and the generic gallery labels map to PHOTO_GALLERY, and any other
     * string gives NONE. Row text comes from getTextForChooser, so those strings round-trip here.
     */
    private fun getTextForChooserState(selected: String) : SelectionOptions{
        return when (selected) {
            resManager.getString(R.string.new_review_choozer_camera) -> SelectionOptions.CAMERA
            resManager.getString(R.string.new_review_choozer_video_gallery) -> SelectionOptions.VIDEO_GALLERY
            resManager.getString(R.string.new_review_choozer_image_gallery),
            resManager.getString(R.string.new_review_choozer_gallery) -> SelectionOptions.PHOTO_GALLERY
            else -> SelectionOptions.NONE
        }
    }

    /**
     * Each handler calls put before this, so the value is in the exchanger before the pop starts.
     */
    private fun popWithTimeout() {
        viewModelScope.launch {
            // If nav.pop has not returned within 1000 ms, withTimeout cancels the block with
            // TimeoutCancellationException inside the launched coroutine.
            withTimeout(1000) {
                nav.pop()
            }
        }
    }

    /**
     * Callers must pass one of these exact strings under the mode key for start to build any rows.
     */
    companion object {
        const val STATE_CHOOSER = "Chooser"
        const val STATE_SIZE_CONFORMITY = "SizeConformity"
        const val STATE_SIZES = "STATE_SIZES"
        const val STATE_SORT_SELECTION = "STATE_SORT_SELECTION"

        /**
         * Constant names are compared with the chooser argument strings, so renaming one changes
         * which entries resolve.
         */
        enum class SelectionOptions {
            CAMERA,
            PHOTO_GALLERY,
            VIDEO_GALLERY,
            NONE
        }
    }

}
