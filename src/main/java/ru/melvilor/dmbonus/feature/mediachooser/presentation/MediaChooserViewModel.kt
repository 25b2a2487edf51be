/*
 * Builds the chooser list from the options passed in saved state and reports the picked option
 * through the data mediator. On creation it turns each option into a category item with a
 * localized title, an icon, a divider and paddings that depend on its position. Tapping an item
 * stores its option under a fixed key and closes the dialog, while the header's cross closes it
 * without storing anything.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.feature.mediachooser.presentation.mapper.MediaChooserMapper
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class MediaChooserViewModel (
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    private val mapper: MediaChooserMapper,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : SearchViewModel(savedStateHandle) {

    /**
     * Read under the same key the navigator puts in its bundle.
     */
    private val arguments: MediaChooserArguments? = stateHandle["ARG_OPTIONS"]

    companion object {
        /**
         * Index of the first item, used to choose the first-item paddings.
         */
        const val INITIAL_INDEX = 0
    }
    
    init {
        fetchData()
        // Without arguments this is empty, so the list is empty and the header has no title.
        val options = arguments?.options.orEmpty()
        updateList(
            options
                .mapIndexed { index: Int, option: MediaChooserOption ->
                    CategoryItem.State(
                        id = option.name,
                        title = TextValueState(
                            value = mapper.resManager.getString(
                                when (option) {
                                    // The when has no else branch, so it must cover every option,
                                    // and a new option needs its own title string here.
                                    MediaChooserOption.CAMERA -> ru.melvilor.dmbonus.zoo.R.string.show_dialog_media_choozer_snapshot
                                    MediaChooserOption.GALLERY_PHOTO -> ru.melvilor.dmbonus.zoo.R.string.show_dialog_media_choozer_gallery_photo
                                    MediaChooserOption.GALLERY_VIDEO -> ru.melvilor.dmbonus.zoo.R.string.show_dialog_media_choozer_gallery_video
                                    MediaChooserOption.DELETE_PHOTO -> ru.melvilor.dmbonus.zoo.R.string.show_dialog_media_choozer_delete_photo
                                }
                            )
                        ),
                        leadingIcon = ImageValue.Res(
                            when (option) {
                                // Icons come from the uikit resources imported above, while titles
                                // use the zoo module's resources.
                                MediaChooserOption.CAMERA -> R.drawable.ic_24_photo
                                MediaChooserOption.GALLERY_PHOTO -> R.drawable.ic_24_gallery
                                MediaChooserOption.GALLERY_VIDEO -> R.drawable.ic_24_video
                                MediaChooserOption.DELETE_PHOTO -> R.drawable.ic_24_trash
                            }
                        ),
                        data = option,
                        onClick = ::onClickCategoryItem,
                        hasDivider = index != options.lastIndex,
                        paddings = when (index) {
                            // With a single option, index 0 takes the first-item paddings, not the
                            // last-item ones.
                            INITIAL_INDEX -> DpRectPresets.firstItemRect
                            // With three options, indices 0, 1 and 2 get first, middle and last
                            // paddings, and only index 2 has no divider.
                            options.lastIndex -> DpRectPresets.lastItemRect
                            else -> DpRectPresets.middleItemRect
                        }
                    )
                }
        )
    }

    /**
     * A getter, so the header state is rebuilt on every access.
     */
    override val headerState get() = ModalHeaderItem.State(
        id = "media_chooser_header",
        title = arguments?.title,
        hasCross = true,
        onClickClose = ::onClickClose
    )

    private fun onClickClose() {
        nav.pop()
    }

    private fun onClickCategoryItem(item: CategoryItem.State) {
        // Items whose data is not an option are ignored, and the dialog stays open.
        when (val data = item.data) {
            is MediaChooserOption -> {
                // The option is stored before the pop, so it is already set under this key when
                // the dialog closes, and readers must use the same key.
                exchanger.setValueForKey(data, "SELECTION_OPTION")
                nav.pop()
            }
            else -> Unit
        }
    }
}
