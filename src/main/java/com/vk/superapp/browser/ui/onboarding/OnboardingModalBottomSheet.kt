/*
 * Shows a modal bottom sheet that walks the user through onboarding steps passed in the fragment
 * arguments as a parcel. The steps are read lazily from the arguments, given button labels by
 * position, and fed to a pager with swiping turned off, so the page changes only through the
 * positive button or a tab tap. Both paths set currentPage and call showStep, which either moves
 * the pager and relabels the buttons or closes the sheet once the index runs past the last step.
 * Steps and the argument list write and read their fields through hand-written Parcelable creators
 * in a fixed order.
 */
package com.vk.superapp.browser.ui.onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.widget.TextView
import androidx.appcompat.app.f0
import androidx.camera.core.impl.d2
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vk.core.extensions.setClickListener
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import ru.melvilor.dmbonus.zoo.R

class OnboardingModalBottomSheet : ModalBottomSheet() {

    /**
     * View Binding
     */

    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /**
     * Index into the step list; showStep treats any value equal to or past the list size as the
     * end of onboarding.
     */
    private var currentPage: Int = INITIAL_INDEX
    private var finishedByUser = false

    /**
     * The bottom sheet arguments
     */

    private val argumentsLazy: Lazy<OnboardingModalArguments> = lazy {
        // Looked up under the class's simple name; a missing bundle or key gives an empty list, so
        // the first showStep dismisses at once because 0 is not below size 0.
        arguments?.getParcelable<OnboardingModalArguments>(OnboardingModalArguments::class.simpleName) ?: OnboardingModalArguments(emptyList())
    }

    /**
     * Return onboarding steps
     */

    private val stepsLazy: Lazy<List<OnboardingStep>> = lazy {
        // The last step gets the okay label and every earlier one the next label, all with the
        // skip label on the negative button; with three steps, indices 0 and 1 get next and index
        // 2 gets okay. Button texts carried in the arguments are replaced.
        argumentsLazy.value.steps.mapIndexed { index, item ->
            if (index == argumentsLazy.value.steps.lastIndex) {
                item.copyWithButtons(getString(R.string.vk_onboarding_sheet_okay), getString(R.string.vk_onboarding_sheet_skip))
            } else {
                item.copyWithButtons(getString(R.string.vk_onboarding_sheet_next), getString(R.string.vk_onboarding_sheet_skip))
            }
        }
    }

    /**
     * Adapter that shows the onboarding steps in the pager
     */

    private val pagerAdapter = StepsAdapter()

    /**
     * Shows the current step, or dismisses the sheet once the last step is passed
     */

    private fun showStep() {
        // With 3 steps, pressing the positive button on index 2 sets currentPage to 3 and lands
        // here.
        if (currentPage >= stepsLazy.value.size) {
            finishedByUser = true
            dismiss()
            return
        }
        val currentStep = stepsLazy.value[currentPage]
        // Scrolls with animation; the tab mediator then selects the matching tab, whose listener
        // calls back into this method with the same index.
        viewPager?.setCurrentItem(currentPage, true)
        positiveButton?.text = currentStep.positiveButtonText
        negativeButton?.text = currentStep.negativeButtonText
    }

    /**
     * Any configuration change, such as a rotation, closes the sheet instead of rebuilding it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            tabLayout = findViewById(R.id.tab_layout)
            viewPager = findViewById<ViewPager2>(R.id.view_pager).apply {
                adapter = pagerAdapter
                // Keeps up to two pages on each side laid out, so nearby steps are ready before
                // animated scrolls.
                offscreenPageLimit = 2
                pagerAdapter.apply {
                    // The steps are handed to the adapter before the mediator attaches, since the
                    // mediator creates one tab per adapter item.
                    this.steps = stepsLazy.value
                    notifyDataSetChanged()
                }
                // Without swiping, the pager moves only through showStep, which keeps it in line
                // with currentPage.
                isUserInputEnabled = false
                tabLayout?.let { tabLayout ->
                    TabLayoutMediator(tabLayout, this, d2()).attach()
                }
            }
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A tab tap jumps straight to that step; a null tab layout falls back to index
                    // 0.
                    currentPage = tabLayout?.selectedTabPosition ?: 0
                    showStep()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // With zero or one step there is nothing to switch between, so the tabs are hidden.
            tabLayout?.isVisible = stepsLazy.value.size > 1
            positiveButton = findViewById<TextView>(R.id.button_positive).apply {
                setClickListener {
                    // Going one past the last index is expected: showStep sees it and dismisses.
                    currentPage = currentPage + 1
                    showStep()
                }
            }
            val appCompatDialog = this as f0
            negativeButton = findViewById<TextView>(R.id.button_negative).apply {
                setClickListener {
                    // Skipping closes the sheet from any step without visiting the rest.
                    finishedByUser = true
                    appCompatDialog.dismiss()
                }
            }
            // Shows the step at INITIAL_INDEX, or closes the sheet when there are no steps.
            showStep()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Constants
         */

        const val INITIAL_INDEX: Int = 0
    }

    /**
     * One onboarding page; button texts are set per position through copyWithButtons rather than
     * taken from the arguments.
     */
    class OnboardingStep(
        val title: String,
        val subtitle: String,
        val positiveButtonText: String,
        val sourceMimeType: String,
        val negativeButtonText: String?,
        val url: String?,
        val blob: String?,
    ): Parcelable {

        /**
         * Decoded once on first access: text up to and including the base64, marker is dropped, as
         * in a data URI, and the rest is decoded into a bitmap; without the marker the whole
         * string is decoded, and a null blob gives null.
         */
        val blobBitmap = lazy {
            blob?.let {
                Base64.decode(it.substringAfter("base64,"), Base64.DEFAULT).let { byteArray ->
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                }
            }
        }

        fun copyWithButtons(positive: String, negative: String?): OnboardingStep {
            return OnboardingStep(title, subtitle, positive, sourceMimeType, negative, url, blob)
        }

        override fun describeContents(): Int = 0

        /**
         * The order must match StepCreator: the four non-null fields first, then the three
         * nullable ones.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(positiveButtonText)
            dest.writeString(sourceMimeType)
            dest.writeString(negativeButtonText)
            dest.writeString(url)
            dest.writeString(blob)
        }

        /**
         * Compares the seven constructor fields; the lazy bitmap is not part of equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnboardingStep) return false

            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (positiveButtonText != other.positiveButtonText) return false
            if (sourceMimeType != other.sourceMimeType) return false
            if (negativeButtonText != other.negativeButtonText) return false
            if (url != other.url) return false
            if (blob != other.blob) return false

            return true
        }

        /**
         * Combines the same seven fields as equals with the multiply-by-31 scheme, mapping null
         * fields to 0, so equal steps hash alike.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + positiveButtonText.hashCode()
            result = 31 * result + sourceMimeType.hashCode()
            result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (blob?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnboardingStep(title=$title, subtitle=$subtitle, positiveButtonText=$positiveButtonText, " +
                "sourceMimeType=$sourceMimeType, negativeButtonText=$negativeButtonText, url=$url, blob=$blob)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnboardingStep> = StepCreator()
        }

        class StepCreator: Parcelable.Creator<OnboardingStep> {
            override fun createFromParcel(parcel: Parcel): OnboardingStep {
                // Reads in writeToParcel's order; a null in any of the first four fields throws on
                // the non-null assertion.
                return OnboardingStep(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<OnboardingStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelable holder for the step list that the sheet reads from its arguments.
     */
    class OnboardingModalArguments(
        val steps: List<OnboardingStep>
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A count comes first, then each step inline with no class marker, so the reader
            // assumes every entry is an OnboardingStep.
            dest.writeInt(steps.size)
            for (step in steps) {
                step.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OnboardingModalArguments> = ArgumentsCreator()
        }

        class ArgumentsCreator: Parcelable.Creator<OnboardingModalArguments> {
            override fun createFromParcel(parcel: Parcel): OnboardingModalArguments {
                // Reads the count, then that many steps in sequence; a count of 2 consumes two
                // seven-string blocks.
                val size = parcel.readInt()
                val steps = ArrayList<OnboardingStep>(size)
                for (i in 0 until size) {
                    steps.add(OnboardingStep.CREATOR.createFromParcel(parcel))
                }
                return OnboardingModalArguments(
                    steps = steps
                )
            }

            override fun newArray(size: Int): Array<OnboardingModalArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
