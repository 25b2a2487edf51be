/*
 * Hosts a Compose debug menu inside a Hilt fragment: lifecycle hooks pass the fragment arguments
 * to the view model on start and notify it on stop, and the view built by composeView gets its
 * content in onViewCreated. Content collects the view model's search state, item list and
 * search-mode flag, draws a search bar over a lazy list, and, outside search mode, overlays scroll
 * controls. The drag scroller turns a finger position into a percentage of the bar height, scrolls
 * the list to the matching index, and picks the feature flag group whose section range holds that
 * percentage. That group and the first/last-section flags are written back to the view model, and
 * a floating bubble shows the matching slider label.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.debugmenu.DebugMenuSections
import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId
import ru.melvilor.dmbonus.debugmenu.ui.dragitem.dragscroller.DragScrollerItem
import ru.melvilor.dmbonus.debugmenu.ui.dragitem.floatingbubble.FloatingBubbleItem
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchItem
import ru.melvilor.dmbonus.featureflags.FeatureFlagGroup
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class DebugMenuFragment constructor() : Hilt_DebugMenuFragment() {
    
    @Inject
    lateinit var navigator: AppNavigator

    override val viewModel: DebugMenuViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DebugMenuFragment

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    private var menuView: ComposeView? = null

    /**
     * Each read of this getter builds a new ComposeView and stores it in menuView, so menuView
     * always points at the most recently built view.
     */
    override val composeView: ComposeView
        get() = ComposeView(requireContext()).also {
            menuView = it
        }

    override fun onStart() {
        super.onStart()
        // start runs only when the fragment has arguments; with none, the view model is not
        // started here.
        arguments?.let { bundle ->
            viewModel.start(bundle)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * menuView is only assigned inside composeView's getter, so content is attached here only if that
     * view was created first; otherwise setContent is skipped and nothing renders.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuView?.setContent {
            Content()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    @Preview
    @Composable
    fun Content() {
        val lazyListState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        val searchState = viewModel.searchState.collectAsState()
        val states = viewModel.states.collectAsState()
        // asStateFlow gives a read-only view of the view model's flag; the scroll controls are
        // hidden while it is true.
        val isSearchMode = viewModel.isSearchMode.asStateFlow().collectAsState()

        Scaffold(
            topBar = {
                SearchItem(searchState.value)
            },
            content = { padding ->
                val typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
                val fontFamily = typeface?.let { FontFamily(it) } ?: FontFamily.Default
                MaterialTheme(typography = Typography(defaultFontFamily = fontFamily)) {
                    Box {
                        LazyColumn(
                            state = lazyListState,
                            contentPadding = padding
                        ) {
                            // One row per state; each row is drawn by a DebugMenuItemsRenderer
                            // built over the whole collected State and called with the row index.
                            items(states.value.size) { DebugMenuItemsRenderer(states)(this, it) }
                        }

                        if (!isSearchMode.value) {
                            DrawScrollControls(
                                lazyListState,
                                scope,
                                states.value
                            )
                        }
                    }
                }
            }
        )

        // When the first item of the list changes, scroll back to the top
        if (states.value.isNotEmpty()) {
            val currentItem = states.value[0]
            // Reads the fragment field, not Compose state, so writing it below does not trigger
            // recomposition.
            val lastItemId = lastItemId
            if (currentItem.id != lastItemId) {
                // No scroll while lastItemId is null, that is on the first non-empty list seen, so
                // only a later change of the first item scrolls.
                if (lastItemId != null) {
                    menuView?.let { view ->
                        val scrollToTop = remember(scope, lazyListState) {
                            Runnable {
                                scope.launch { lazyListState.animateScrollToItem(0) }
                            }
                        }
                        // The scroll starts 300 ms later through the view and animates inside the
                        // composition's coroutine scope; if menuView is null nothing is scheduled.
                        view.postDelayed(scrollToTop, 300L)
                    }
                }
            }
            this.lastItemId = currentItem.id
        }
    }

    /**
     * Id of the first item at the last composition with a non-empty list; stays null until then.
     */
    private var lastItemId: String? = null

    @Composable
    fun DrawScrollControls(
        lazyListState: LazyListState,
        scope: CoroutineScope,
        states: List<DebugMenuStateId>
    ) {
        // Null until the scroller reports a position; while null no bubble is drawn and the scroll
        // coroutine returns at once.
        val dragPosition = remember {
            mutableStateOf<Float?>(null)
        }
        // Vertical offset reported by the scroller, added to the drag position when placing the
        // bubble.
        val bubbleOffset = remember { mutableFloatStateOf(0f) }
        val configuration = LocalConfiguration.current

        val paddingStartEnd = 24.dp
        val iconSize = 24.dp
        // Horizontal offset that puts the 24 dp icon flush against the right screen edge, e.g. a
        // 360 dp wide screen gives 336 dp.
        val paddingHorizontal = configuration.screenWidthDp.dp - iconSize

        //region UPTIP
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_ds_arrow_up),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .offset(x = paddingHorizontal)
                .clickable {
                    scope.launch {
                        lazyListState.animateScrollToItem(0)
                    }
                }
        )
        //endregion

        //region SLIDER
        val navigationBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Navigation bar inset in pixels, read from the decor view's root insets; below API 30
            // (R) it is taken as 0.
            requireActivity().window.decorView.rootWindowInsets.getInsets(
                WindowInsets.Type.navigationBars()
            ).bottom
        } else {
            0
        }
        val density = LocalDensity.current.density
        // Bar height in pixels: screen height in dp times density minus the navigation bar, e.g.
        // 800 × 2.5 − 120 = 1880. It is the denominator of every percentage below.
        val scrollBarHeight = configuration.screenHeightDp * density - navigationBarHeight

        DragScrollerItem(
            configuration.screenWidthDp,
            paddingStartEnd,
            scrollBarHeight,
            viewModel.sliderSections
        ) { position: Float?, offset: Float ->
            dragPosition.value = position
            bubbleOffset.floatValue = offset
            // Captured before launch, so the coroutine uses the position from this callback even
            // if a later drag changes the state.
            val currentPosition = dragPosition.value
            scope.launch {
                if (currentPosition == null) return@launch
                // Slider position in percent mapped onto the list index
                val degree = currentPosition / scrollBarHeight * 100
                lazyListState.scrollToItem(
                    when {
                        // The ends snap: 93% or more goes to the last index (0 for an empty list),
                        // 3% or less to index 0; otherwise e.g. 50% of 200 states gives index 100,
                        // truncated toward zero.
                        degree >= 93f -> (states.size - 1).coerceAtLeast(0)
                        degree <= 3f -> 0
                        else -> (degree * states.size / 100).toInt()
                    }
                )
            }
        }

        val progress = dragPosition.value
        if (progress != null) {
            val screenWidth = configuration.screenWidthDp.dp
            val yOffset = bubbleOffset.floatValue + progress
            // Integer percent of the bar, e.g. 470 px of 1880 px gives 25.
            val currentDegree = (progress / scrollBarHeight * 100).toInt()
            var favoriteDomain = FeatureFlagGroup.entries.first()
            var isFirstSection = false
            var isLastSection = false
            var realDegree = 0
            // Every iteration first tests the first and last entries of DebugMenuSections.ranges,
            // then the section's own range; return@forEach only ends that iteration, so the last
            // matching section decides favoriteDomain and realDegree, while the flags, once set
            // true, stay true.
            viewModel.sections.forEach {
                val firstSection = DebugMenuSections.ranges.first()
                val firstRange = firstSection.first
                val firstLast = firstSection.last

                val lastSection = DebugMenuSections.ranges.last()
                val lastRange = lastSection.first
                val lastLast = lastSection.last

                val range = it.second.first
                val last = it.second.last

                when {
                    currentDegree in (firstRange..firstLast) -> {
                        isFirstSection = true
                        favoriteDomain = FeatureFlagGroup.entries.first()
                        realDegree = 0
                    }
                    currentDegree in (lastRange..lastLast) -> {
                        isLastSection = true
                        favoriteDomain = FeatureFlagGroup.entries.last()
                        realDegree = viewModel.sliderSections.size - 1
                    }
                    currentDegree in (range..last) -> {
                        favoriteDomain = it.first
                        val degree = FeatureFlagGroup.entries.indexOf(it.first)
                        if (degree != -1) {
                            // The slider label index is one past the group's position in
                            // FeatureFlagGroup.entries, e.g. entry index 2 selects
                            // sliderSections[3].
                            realDegree = degree + 1
                            if (it.first == FeatureFlagGroup.entries.first()) {
                                isFirstSection = true
                                return@forEach
                            }
                            if (it.first == FeatureFlagGroup.entries.last()) {
                                isLastSection = true
                                return@forEach
                            }
                        }
                    }
                }
            }
            viewModel.isFirstSection = isFirstSection
            viewModel.isLastSection = isLastSection
            // Assigned only when the group differs, so a drag that stays in one section leaves the
            // view model's value untouched.
            if (viewModel.featureGroup != favoriteDomain) {
                viewModel.featureGroup = favoriteDomain
            }

            // The bubble is drawn at the drag position plus the scroller's offset; its label is
            // sliderSections[realDegree], or empty when realDegree exceeds the list size.
            FloatingBubbleItem(
                screenWidth,
                yOffset,
                if (realDegree > viewModel.sliderSections.size) "" else viewModel.sliderSections[realDegree],
                paddingStartEnd
            )
        }
        //endregion

        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_ds_arrow_down),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .offset(
                    x = paddingHorizontal,
                    y = (scrollBarHeight / density).dp - 32.dp
                )
                .clickable {
                    // The arrow sits at the bar's bottom (pixel height divided by density, minus
                    // 32 dp); on click the last index is read from the view model at that moment,
                    // not from the list passed in, and is 0 for an empty list.
                    val lastIndex = viewModel.states.value.lastIndex.coerceAtLeast(0)
                    scope.launch {
                        lazyListState.animateScrollToItem(lastIndex)
                    }
                }
        )
    }
}
