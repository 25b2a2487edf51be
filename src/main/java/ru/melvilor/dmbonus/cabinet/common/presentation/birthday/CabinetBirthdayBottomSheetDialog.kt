/*
 * Shows a bottom sheet that renders state from CabinetBirthdayBottomSheetViewModel and sends
 * clicks back to it. A private factory looks up the layout's views by ID to build the binding and
 * throws on the first one it cannot find. onViewCreated then starts four collectors tied to the
 * view lifecycle: loading flags, subtitle text, save and cancel handlers, and an optional
 * changed-date block. Click handling comes only from callbacks carried in the emitted state.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.common.databinding.CabinetBirthdayBottomSheetBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetBirthdayBottomSheetDialog : BaseBottomSheetDialog() {
    /**
     * The binding is built by the shared factory below, so a layout lacking any required ID makes
     * the first binding access throw.
     */
    private val viewBinding by viewBinding(ViewBindingFactory.instance)
    override val viewModel by viewModels<CabinetBirthdayBottomSheetViewModel>()

    override val contentLayoutId = R.layout.dialog_cabinet_birthday

    override val screenName = Analytics.ScreenName.CabinetBirthdayBottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the view-model property once into a local, so every collector lambda captures the
        // same instance.
        val viewModel = viewModel

        // Every flow is collected only while the view lifecycle is at least STARTED
        val buttonsLoadingState = viewModel.buttonsLoadingState
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonsLoadingState.collect { state ->
                    with(viewBinding) {
                        // One emitted state drives both buttons' loading flags together, so they
                        // cannot drift apart.
                        birthdayChangedCancelBtn.setIsTextLoading(state.isCancelBtnLoading)
                        birthdaySaveBtn.setIsTextLoading(state.isSaveBtnLoading)
                    }
                }
            }
        }

        val subtitleOwner = viewLifecycleOwner
        subtitleOwner.lifecycleScope.launch {
            subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.subtitle.collect {
                    viewBinding.birthdaySubtitle.dmTextTitle = it
                }
            }
        }

        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contentState.collect { content ->
                    viewBinding.birthdayChangedCancelBtn.setOnClickListener(content.onCancelBtnClicked)

                    with(viewBinding.birthdaySaveBtn) {
                        // A null save text becomes an empty string, which clears any earlier label
                        // instead of keeping it.
                        text = content.saveBtnText ?: ""
                        // Wrapped in a lambda so the callback runs without the clicked view as an
                        // argument; it uses this emission's content.
                        setOnClickListener {
                            content.onSaveBtnClicked()
                        }
                    }
                }
            }
        }

        val changedDateOwner = viewLifecycleOwner
        changedDateOwner.lifecycleScope.launch {
            changedDateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changedDateState.collect {
                    // A null state hides the whole changed-date container. For example, null gives
                    // isVisible false, a null header subtitle, no click listener and null button
                    // text; any non-null state shows the block.
                    val isVisible = it != null
                    viewBinding.birthdayChangedContainer.isVisible = isVisible
                    viewBinding.changedHeader.subtitle = it?.headerSubtitle
                    viewBinding.birthdayChangedBtn.apply {
                        // Passing null removes the listener, so a hidden block keeps no stale
                        // click handler.
                        setOnClickListener(it?.onSaveChangedDateClicked)
                        text = it?.saveBtnText
                    }
                }
            }
        }
    }

    /**
     * Maps the inflated root to CabinetBirthdayBottomSheetBinding by finding each child by ID, and
     * fails fast on the first one that is absent.
     */
    private class ViewBindingFactory : (View) -> CabinetBirthdayBottomSheetBinding {
        override fun invoke(view: View): CabinetBirthdayBottomSheetBinding {
            val birthdayChangedBtn = view.findViewById<ButtonItemView>(R.id.birthday_cabinet_changed_btn)
                ?: throw missingView(view, R.id.birthday_cabinet_changed_btn)
            val birthdayChangedContainer = view.findViewById<ConstraintLayout>(R.id.birthday_cabinet_changed_container)
                ?: throw missingView(view, R.id.birthday_cabinet_changed_container)
            // This view is only required to exist; a layout without it fails here as well.
            view.findViewById<Guideline>(R.id.birthday_cabinet_guideline)
                ?: throw missingView(view, R.id.birthday_cabinet_guideline)
            val changedHeader = view.findViewById<HeaderForDialogItemView>(R.id.birthday_cabinet_header)
                ?: throw missingView(view, R.id.birthday_cabinet_header)
            val birthdayChangedCancelBtn = view.findViewById<ButtonItemView>(R.id.birthday_cabinet_its_clear_btn)
                ?: throw missingView(view, R.id.birthday_cabinet_its_clear_btn)
            val birthdaySaveBtn = view.findViewById<ButtonItemView>(R.id.birthday_cabinet_save_btn)
                ?: throw missingView(view, R.id.birthday_cabinet_save_btn)
            val birthdaySubtitle = view.findViewById<DmTextItemView>(R.id.birthday_cabinet_subtitle)
                ?: throw missingView(view, R.id.birthday_cabinet_subtitle)

            return CabinetBirthdayBottomSheetBinding(
                view as LinearLayout,

                birthdayChangedBtn,
                birthdayChangedContainer,
                changedHeader,
                birthdayChangedCancelBtn,
                birthdaySaveBtn,
                birthdaySubtitle,
            )
        }

        /**
         * Uses the full resource name, in package:type/entry form, so a crash message identifies
         * the missing view.
         */
        private fun missingView(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        companion object {
            // The factory holds no fields, so one instance serves every dialog.
            val instance = ViewBindingFactory()
        }
    }
}
