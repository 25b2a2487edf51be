/*
 * Shows one bonus quest task and keeps its views in step with BonusQuestTaskViewModel.
 * onViewCreated binds the views, subscribes to the view model's LiveData, starts the view model
 * with the fragment arguments and, for INSTAGRAM tasks only, reports keyboard visibility through
 * the view model's keyboardCallback. Each observer pushes one value into its view, and most of
 * them hide their section when the value is null. The status bar flows through the view model:
 * onStart asks for transparency, and the observed isStatusBarTransparent value drives
 * changeStatusBar. The keyboard is hidden on pause and on stop.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskType
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.utils.ScreenUtils

@AndroidEntryPoint
internal class BonusQuestTaskFragment : Hilt_BonusQuestTaskFragment() {

    /**
     * All view fields are lateinit and set only in initViews, so reading any of them before
     * onViewCreated has called initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var informationText: TextView
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var taskImage: ImageView
    private lateinit var taskTitle: TextView
    private lateinit var taskDescription: TextView
    private lateinit var taskDescriptionWebview: WebView
    private lateinit var instaInput: InputItemView
    private lateinit var taskPrize: TextView
    private lateinit var taskPrizeContainer: LinearLayout
    private lateinit var button: BigButtItemView
    private lateinit var collapsingContainer: ViewGroup
    private lateinit var backButton: View
    private lateinit var shareButton: View

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation.
     */
    override val viewModel: BonusQuestTaskViewModel by viewModels()

    override val screenName get() = Analytics.ScreenName.BonusQuestTask

    override val layoutId: Int
        get() = R.layout.bonus_quest_task

    override val defaultWindowBackground get() = R.color.colorWhite

    /**
     * When transparent, the toolbar's top margin is the status bar height plus 24dp, and its top
     * padding is 24dp. For example, with a 72px status bar and dp(24) = 72px, the margin is 144px
     * and the padding is 72px. Otherwise the margin is the status bar height alone, with no
     * padding or container margin.
     */
    private fun changeStatusBar(isTransparent: Boolean) {
        if (isTransparent) {
            val padding = ScreenUtils.statusBarHeight + dp(24f)
            toolbar.setTopMargin(padding)
            toolbar.setPadding(0, dp(24f), 0, 0)
            collapsingContainer.setTopMargin(dp(24f))
            activity?.changeStatusBarColor(R.color.colorTransparent, lightStatusBar = true, systemUi = true)
        } else {
            toolbar.setTopMargin(ScreenUtils.statusBarHeight)
            toolbar.setPadding(0, 0, 0, 0)
            collapsingContainer.setTopMargin(dp(0f))
            activity?.changeStatusBarColor()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to this screen sends the transparent layout
        // through the observer again.
        viewModel.setStatusBarTransparent(true)
    }

    private fun handleToolbar(verticalOffset: Int) {
        // Toolbar background fades in while the app bar collapses
        val value = Math.min(Math.abs(verticalOffset.toFloat()) / (ScreenUtils.statusBarHeight * 3f), 1f)
        // The offset is zero or negative while the bar collapses. With a 72px status bar, the fade
        // spans 216px: -108 gives 0.5 and alpha 127, and anything past -216 clamps to 255. A
        // toolbar with no background is skipped.
        toolbar.background?.alpha = (255 * value).toInt()
    }

    private fun initViews(view: View) {
        informationText = view.findViewById(R.id.bonus_quest_information_text)
        // LinkMovementMethod makes links inside the regulations text respond to taps.
        informationText.movementMethod = LinkMovementMethod.getInstance()
        toolbar = view.findViewById(R.id.bonus_quest_task_toolbar)
        collapsingToolbar = view.findViewById(R.id.bonus_quest_task_collapsing_toolbar)
        appBar = view.findViewById(R.id.bonus_quest_task_appbar)
        taskImage = view.findViewById(R.id.bonus_quest_task_image)
        taskTitle = view.findViewById(R.id.bonus_quest_task_text)
        taskDescription = view.findViewById(R.id.bonus_quest_task_description)
        taskDescriptionWebview = view.findViewById(R.id.bonus_quest_task_description_webview)
        instaInput = view.findViewById(R.id.bonus_quest_task_input_insta)
        taskPrize = view.findViewById(R.id.bonus_quest_prize_description)
        taskPrizeContainer = view.findViewById(R.id.bonus_quest_prize_container)
        button = view.findViewById(R.id.bonus_quest_button)
        collapsingContainer = view.findViewById(R.id.bonus_quest_task_collapsing_container)
        backButton = view.findViewById(R.id.bonus_quest_task_back_button)
        shareButton = view.findViewById(R.id.bonus_quest_task_share_button)

        appBar.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    handleToolbar(verticalOffset)
                }
            }
        )
        // Every link tap is consumed by returning true, so the WebView never navigates itself. The
        // Instagram copy is tried first, and the external browser opens only when copyInstagramNik
        // returns false. A null request or URL does nothing but is still consumed.
        taskDescriptionWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let {
                    if (!viewModel.copyInstagramNik(it)) {
                        viewModel.gotoExternalBrowser(it.toString())
                    }
                }
                return true
            }
        }
    }

    private fun observeData() {
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.regulationsText.observe(viewLifecycleOwner) { text ->
            if (text != null) {
                informationText.visibility = View.VISIBLE
                informationText.text = text
            } else {
                informationText.visibility = View.GONE
            }
        }
        viewModel.toolbarState.observe(viewLifecycleOwner) { state ->
            state?.let { toolbarState ->
                backButton.setOnClickListener { toolbarState.leftClicked?.invoke() }
                shareButton.setOnClickListener { toolbarState.rightClicked?.invoke(it) }
            }
        }
        viewModel.collapsingToolbarState.observe(viewLifecycleOwner) { color ->
            collapsingToolbar.setBackgroundColor(color)
            toolbar.setBackgroundColor(color)
        }
        viewModel.taskImage.observe(viewLifecycleOwner) { image ->
            image?.let {
                // A null image or title leaves the previous content in place.
                taskImage.setImageDrawable(it)
            }
        }
        viewModel.taskTitle.observe(viewLifecycleOwner) { title ->
            title?.let {
                taskTitle.text = it
            }
        }
        viewModel.taskDescription.observe(viewLifecycleOwner) { description ->
            description?.let {
                // The plain description and the WebView description are mutually exclusive.
                // Whichever observer last gets a non-null value decides which one is visible.
                taskDescription.visibility = View.VISIBLE
                taskDescriptionWebview.visibility = View.GONE
                taskDescription.text = it
            }
        }
        viewModel.taskDescriptionWebview.observe(viewLifecycleOwner) { html ->
            html?.let {
                taskDescription.visibility = View.GONE
                taskDescriptionWebview.visibility = View.VISIBLE
                // Loads the HTML with no base URL, declared as UTF-8.
                taskDescriptionWebview.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
            }
        }
        viewModel.instaInput.observe(viewLifecycleOwner) { inputState ->
            if (inputState != null) {
                instaInput.visibility = View.VISIBLE
                instaInput.bindState(inputState)
            } else {
                instaInput.visibility = View.GONE
            }
        }
        viewModel.taskPrize.observe(viewLifecycleOwner) { prize ->
            if (!prize.isNullOrEmpty()) {
                taskPrize.text = prize
                taskPrizeContainer.visibility = View.VISIBLE
            } else {
                taskPrizeContainer.visibility = View.GONE
            }
        }
        viewModel.button.observe(viewLifecycleOwner) { buttState ->
            if (buttState != null) {
                button.visibility = View.VISIBLE
                button.bindState(buttState)
            } else {
                button.visibility = View.GONE
            }
        }
        viewModel.keyboardActive.observe(viewLifecycleOwner) {
            // A true keyboardActive value leads to showButton, and false leads to hideButton.
            if (it) {
                viewModel.showButton()
            } else {
                viewModel.hideButton()
            }
        }
        // A null value is treated as not transparent and takes the default status bar branch.
        observe(viewModel.isStatusBarTransparent) { changeStatusBar(it ?: false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before observeData, because the observers write into the lateinit
        // fields.
        initViews(view)
        observeData()
        // start runs only when arguments exist. questTask is read after it, so any value start
        // sets is seen in the type check.
        arguments?.let { viewModel.start(it) }
        if (viewModel.questTask?.type == QuestTaskType.INSTAGRAM) {
            // The callback is read once here and reused for every later inset change.
            val keyboardCallback = viewModel.keyboardCallback
            // Reports the keyboard state once laid out, then on every change of the IME insets
            view.doOnLayout {
                // The starting visibility is read from the view's root window insets, and is
                // reported once before any inset change arrives.
                var isKeyboardVisible = ViewCompat.getRootWindowInsets(view)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                // The starting state comes from the root window insets. A view not yet attached to
                // a window reports false.
                keyboardCallback.invoke(isKeyboardVisible)
                // Replaces any earlier insets listener on the view. isKeyboardVisible holds the
                // last reported value, so repeated insets with the same IME visibility, such as
                // false then false, send no duplicate callback.
                view.setOnApplyWindowInsetsListener { v, insets ->
                    val isVisible = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                        .isVisible(WindowInsetsCompat.Type.ime())
                    if (isVisible != isKeyboardVisible) {
                        isKeyboardVisible = isVisible
                        keyboardCallback.invoke(isVisible)
                    }
                    // Passing the insets on to the view's own handling keeps normal inset
                    // processing, which setting this listener would otherwise bypass.
                    v.onApplyWindowInsets(insets)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on both pause and stop, so it does not stay open over another
        // screen.
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }
}
