/*
 * Renders a configurable app bar from a State by placing every child view inside one
 * ConstraintLayout. bindState first picks the effective fill, then builds or reuses the views its
 * Type needs, removes the rest, sets the title and, after layout, moves two vertical guidelines so
 * the title or search field sits between the side buttons. Each child view is created lazily, kept
 * in a nullable field, rebound on later states and removed once a type no longer uses it. While
 * attached under an AppBarLayout, an offset listener blends the background, elevation and title
 * alpha by scroll progress. productStateChangeAnimate fades a Product2 bar between its
 * search-field and title layouts, and otherwise falls back to bindState.
 */
package ru.melvilor.dmbonus.uikit.appbaruikit

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import ru.melvilor.dmbonus.ext.getDimensionPx
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.SearchData
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.State
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.Type
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRoundCorner
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Компонент представляет из себя кастомный Toolbar.
 *
 * Отвечает за рендеринг Appbar внутри приложения.
 *
 * */
class AppbarV2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Toolbar(
    context,
    attrs,
    defStyleAttr,
), AppbarV2Item.View {

    private companion object {
        const val VISIBILITY_ANIMATION_DURATION: Long = 450L

        const val FADE_IN: Float = 1f

        const val FADE_OUT: Float = 0f

        /**
         * Matches the three right-button ids in createButtonIconViews; setupButtons drops any
         * states beyond this count.
         */
        const val ICON_MAX_COUNT: Int = 3

        /**
         * Index into buttonIconViews; it relies on getProduct2ButtonIcons ordering favorite at 0,
         * share at 1 and search at 2.
         */
        const val SHARE_ICON_POSITION: Int = 1

        const val SEARCH_ICON_POSITION: Int = 2

        /**
         * Smallest elevation change, in pixels, that the offset listener writes to the
         * AppBarLayout.
         */
        const val THRESHOLD_APPBAR_ELEVATION: Float = 0.1f

        val DEFAULT_VIEW_PADDING_DP: Dp = 8.dp
        val DEFAULT_CONTAINER_PADDING_DP: Dp = 2.dp
        val DEFAULT_BUTTON_NARROW_PADDING_DP: Dp = 10.dp
        /**
         * Converted to pixels once, when the companion is initialised.
         */
        val DEFAULT_CORNER_RADIUS_PRODUCT: Float = 16.dp.dpToPx().toFloat()
        val DEFAULT_APPBAR_ELEVATION: Float = 4.dp.dpToPx().toFloat()

        val defaultTitleStyle: TextStyleValue = TextStyleToken.Bold.f100
        val defaultTitleStyleProduct: TextStyleValue = TextStyleToken.Bold.f70
    }

    /**
     * Last bound state, used by bindState to skip repeated binds and read by the offset listener.
     * While it is null the listener does nothing.
     */
    private var currentState: State? = null
    /**
     * Effective fill, read by icon tinting, title color, search field fill and narrow button fill,
     * so it must be updated before those views are bound.
     */
    private var currentFill: AppbarV2Item.Fill = AppbarV2Item.Fill.Light()

    // Корневой ConstraintLayout, в который добавляются все View тулбара
    private val container: ConstraintLayout

    /**
     * Left edge for the title and search field; its begin offset is set in
     * updateGuidelinePositions.
     */
    private val startGuideline: Guideline

    private val endGuideline: Guideline

    /**
     * Last elevation written to the AppBarLayout, compared against new values to skip tiny
     * changes.
     */
    private var lastElevation = 0f

    private var titleView: DmTextView? = null

    private var closeButtonView: ButtonIconItemView? = null

    private var backButtonView: ButtonIconItemView? = null

    /**
     * Right-side icon views ordered from the right edge leftwards: index 0 is attached to the
     * parent end and each next view to the start of the previous one.
     */
    private var buttonIconViews: List<ButtonIconItemView>? = null

    private var buttonNarrowStartView: ButtonNarrowItemView? = null

    private var buttonNarrowEndView: ButtonNarrowItemView? = null

    private var searchFieldView: TextFieldItemView? = null

    /**
     * Nearest AppBarLayout ancestor found on attach, kept so the listener can be removed from the
     * same instance on detach.
     */
    private var parentAppBarLayout: AppBarLayout? = null

    // region НАЧАЛО БЛОКА Default View Creators

    /**
     * Создаёт корневой контейнер и направляющие, между которыми размещаются заголовок и поле поиска.
     * */
    init {
        // Full width, with the height taken from the app bar dimension resource.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPx(R.dimen.uikit_appbar_height).toInt()
        )

        // Создание root ConstraintLayout, куда будем вкладывать все элементы.
        container = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }.also {
            // The container becomes the Toolbar's own child, and all further views go into the
            // container.
            addView(it)
        }
        // Both guidelines start at the container edges with zero offset until the first pre-draw
        // update moves them.
        startGuideline = createGuideline().apply { setGuidelineBegin(0) }
        endGuideline = createGuideline().apply { setGuidelineEnd(0) }
        container.addView(startGuideline)
        container.addView(endGuideline)
    }

    /**
     * Order matters: handleFill sets currentFill before handleType and setupTitle read it for
     * tints and colors, and the guidelines are updated last, once every view for the new type is
     * in place.
     */
    override fun bindState(state: State) {
        // When the new state equals the last bound one, nothing is rebuilt.
        if (state == currentState) return
        currentState = state

        handleFill(state)
        handleType(state.type)
        setupTitle(state)
        (state.type as? Type.Product2)?.takeIf { !it.isHasSearchField }?.let {
            titleView?.let(::resetAnimatedVisibility)
            buttonIconViews?.getOrNull(SEARCH_ICON_POSITION)?.let(::resetAnimatedVisibility)
        }
        updateGuidelinePositions(state.type)
    }

    /**
     * Without an AppBarLayout ancestor, no listener is registered and scroll effects never run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Сохраняем ссылку на AppBarLayout при прикреплении.
        parentAppBarLayout = findAppBarLayout(this)
        parentAppBarLayout?.addOnOffsetChangedListener(offsetListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed and the field cleared, so a detached view receives no offsets
        // and a later attach registers afresh.
        parentAppBarLayout?.removeOnOffsetChangedListener(offsetListener)
        parentAppBarLayout = null
        super.onDetachedFromWindow()
    }

    // endregion

    // region НАЧАЛО БЛОКА Animation Related Functions

    /**
     * Анимирует переход Product2 между состояниями с полем поиска и без него.
     * В остальных случаях просто вызывает bindState().
     * */
    fun productStateChangeAnimate(toState: State) {
        // Null when nothing is bound yet or the previous type was not Product2; in both cases the
        // call falls through to bindState.
        val fromProductType = currentState?.type as? Type.Product2
        // The cast requires toState to carry a Product2 type.
        val toProductType = toState.type as Type.Product2

        // Если переключились между двумя состояниями внутри Product2 с searchField или без.
        if (fromProductType != null && fromProductType.isHasSearchField != toProductType.isHasSearchField) {
            // On this path only the state and fill are updated. handleType, clearUnusedViews and
            // the guideline update are not run, so views from the previous layout stay in the
            // container while they fade.
            currentState = toState
            handleFill(toState)

            // Switching to the search field: the previous layout had three icons and the new list
            // has two (favorite, share). With needClear false the three views are kept, only the
            // first two are rebound, and the third, the search icon, keeps its old state until it
            // fades out.
            if (toProductType.isHasSearchField) {
                // Заголовок и поле поиска привязываются концом к иконкам справа, чтобы не перекрывать их.
                updateViewLayoutEndToStart(titleView, SEARCH_ICON_POSITION)
                setupButtons(getProduct2ButtonIcons(toProductType), needClear = false)
                setupSearchField(toProductType.searchData)

                // The search field ends at the start of the share icon, which takes up the space
                // left by the fading search icon.
                updateViewLayoutEndToStart(searchFieldView, SHARE_ICON_POSITION)

                // The title and search icon fade to transparent and become GONE only at the end,
                // while the search field fades in from zero alpha.
                titleView?.let(::hideAnimated)
                buttonIconViews?.getOrNull(SEARCH_ICON_POSITION)?.let(::hideAnimated)

                searchFieldView?.let(::showAnimated)
            } else {
                // Switching back: the icon count goes from two to three, so setupButtons recreates
                // the views, and setupTitle recreates the title if it was removed.
                setupButtons(getProduct2ButtonIcons(toProductType))

                setupTitle(toState)

                updateViewLayoutEndToStart(titleView, SEARCH_ICON_POSITION)

                // The search field fades out and becomes GONE but stays in the container until a
                // later bind removes it.
                searchFieldView?.let(::hideAnimated)

                titleView?.let(::showAnimated)
                buttonIconViews?.getOrNull(SEARCH_ICON_POSITION)?.let(::showAnimated)
            }
        } else bindState(toState)
    }

    /**
     * Points the view's end constraint at the start of the right icon at the given index, or at
     * endGuideline when there is no icon there. Assigning layoutParams again makes the change take
     * effect.
     */
    private fun updateViewLayoutEndToStart(view: View?, endTargetId: Int) {
        if (view != null) {
            val titleParams = view.layoutParams as ConstraintLayout.LayoutParams
            titleParams.endToStart = (buttonIconViews?.getOrNull(endTargetId)
                ?: endGuideline).id
            view.layoutParams = titleParams
        }
    }

    /**
     * Alpha is forced to full first, so the fade always starts from opaque. Because GONE is set
     * only in the end action, the view keeps its space while it fades.
     */
    private fun hideAnimated(view: View, duration: Long = VISIBILITY_ANIMATION_DURATION) {
        view.let { v ->
            v.alpha = FADE_IN
            v.animate()
                .alpha(FADE_OUT)
                .setDuration(duration)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    v.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * Cancelling stops a pending fade, whose end action then does not run, so it cannot hide the
     * view after this reset.
     */
    private fun resetAnimatedVisibility(view: View) {
        view.animate().cancel()
        view.alpha = FADE_IN
        view.visibility = View.VISIBLE
    }

    /**
     * The view starts fully transparent and becomes VISIBLE when the animation starts, so it
     * appears only through the fade.
     */
    private fun showAnimated(view: View, duration: Long = VISIBILITY_ANIMATION_DURATION) {
        view.let { v ->
            v.alpha = FADE_OUT
            v.animate()
                .alpha(FADE_IN)
                .setDuration(duration)
                .setInterpolator(DecelerateInterpolator())
                .withStartAction {
                    v.visibility = View.VISIBLE
                }
                .start()
        }
    }

    /**
     * Обработчик изменения смещения [AppBarLayout]: при прокрутке плавно меняет цвет фона,
     * тень и прозрачность заголовка.
     *
     * verticalOffset - текущее смещение по вертикали, отрицательное при скроллинге: максимальное
     * значение 0, минимальное -totalScrollRange.
     * */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        currentState?.let { currentState ->
            if (!currentState.isScrolled) return@let

            /**
             * Свойство [progress] показывает долю прокрутки от 0f до 1f.
             * */
            val progress = abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
            // Example: totalScrollRange 200 and verticalOffset -50 give progress 0.25, so the
            // elevation is 4dp × 0.25 = 1dp in pixels. With isShadowAfterFullCollapse the
            // elevation stays 0 until progress is exactly 1f, the value of FADE_IN.
            val calculatedElevation =
                if (currentState.isShadowAfterFullCollapse) { // тень только после полного сворачивания
                    if (progress == FADE_IN) DEFAULT_APPBAR_ELEVATION else 0f
                } else {
                    DEFAULT_APPBAR_ELEVATION * progress
                }
            // Colors come from the state's own fill rather than currentFill. At progress 0 the
            // background is fill.background and at 1 it is backgroundWhenScrolling.
            setBackgroundColor(
                ColorUtils.blendARGB(
                    currentState.fill.background.getColor(context),
                    currentState.fill.backgroundWhenScrolling.getColor(context),
                    progress
                )
            )
            // Elevation is written to the parent AppBarLayout, not to this toolbar, and only for
            // shadowed states.
            if (currentState.isShadowed) {
                // apply elevation only if it changed noticeably
                if (abs(calculatedElevation - lastElevation) > THRESHOLD_APPBAR_ELEVATION) {
                    appBarLayout.elevation = calculatedElevation
                    // save elevation if changed
                    lastElevation = calculatedElevation
                }
            }
            // The title is invisible while the bar is fully expanded and opaque once it is
            // collapsed.
            titleView?.alpha = progress
        }
    }

    // endregion

    // region НАЧАЛО АПДЕЙТОВ ТУЛБАРА

    /**
     * Тип Icons: кнопка «Назад» слева и иконки справа.
     * */
    private fun handleIconsType(type: Type.Icons) {
        setupBackButton(type.onBackClick)
        setupButtons(type.iconButtons)
    }

    /**
     * Тип Modal: кнопка закрытия справа.
     * */
    private fun handleModalType(type: Type.Modal) {
        setupCloseButton(type.onCloseClick)
    }

    /**
     * Тип Product2 - тулбар в карточке товара: кнопка «Назад», иконки избранного и «Поделиться»,
     * а также либо поле поиска, либо кнопка поиска.
     * Без поля поиска нижние углы тулбара скругляются.
     * */
    private fun handleProduct2Type(type: Type.Product2) {
        // The back button is set up before the search field because createSearchFieldView reads
        // backButtonView to decide when to show the field.
        setupBackButton(type.onBackClick)
        setupButtons(getProduct2ButtonIcons(type))
        if (type.isHasSearchField) {
            // The search-field layout uses square bottom corners; the title layout rounds them.
            clearRounded()
            setupSearchField(type.searchData)
        } else {
            clearSearchFieldView()
            makeRoundCorner(DEFAULT_CORNER_RADIUS_PRODUCT, RoundOutlineProvider.RoundMode.BOTTOM)
        }
    }

    /**
     * Entry order must match SHARE_ICON_POSITION and SEARCH_ICON_POSITION. listOfNotNull drops the
     * search entry when a search field is shown, giving two entries instead of three. Every call
     * generates fresh view ids.
     */
    private fun getProduct2ButtonIcons(type: Type.Product2): List<ButtonIconItem.State> =
        listOfNotNull(
            // кнопка избранного
            ButtonIconItem.State(
                id = View.generateViewId().toString(),
                shape = ButtonIconItem.Shape.SQUARE,
                icon = ImageValue.Res(
                    if (type.isFavorite) R.drawable.ic_24_heart_filled_favorite else R.drawable.ic_24_heart_hollow
                ),
                onClick = { type.onFavoriteClick() },
            ),
            // кнопка со стрелочкой вверх - Поделиться
            ButtonIconItem.State(
                id = View.generateViewId().toString(),
                shape = ButtonIconItem.Shape.SQUARE,
                icon = ImageValue.Res(R.drawable.ic_24_share_ios),
                onClick = { type.onShareClick() },
            ),
            // кнопка с лупой, только если нет поля поиска
            ButtonIconItem.State(
                id = View.generateViewId().toString(),
                shape = ButtonIconItem.Shape.SQUARE,
                icon = ImageValue.Res(R.drawable.ic_24_search),
                onClick = { type.onSearchButtonClick?.invoke() },
            ).takeIf { !type.isHasSearchField }
        )

    /**
     * Тип TextButton: кнопка «Назад» слева и текстовая кнопка справа.
     * */
    private fun handleTextButtonType(type: Type.TextButton) {
        setupBackButton(type.onBackClick)
        setupButtonNarrowEnd(
            caption = type.textButtonCaption,
            isEnabled = type.isTextButtonEnabled,
            onClick = type.onTextButtonClick
        )
    }

    /**
     * Тип Search: кнопка «Назад», поле поиска и иконка справа.
     * */
    private fun handleSearchType(type: Type.Search) {
        setupBackButton(type.onBackClick)

        // Hiding the icon passes an empty list, which makes setupButtons remove the icon views.
        // Otherwise the type's own buttonIcon is used, or a default share icon that calls
        // onButtonIconClick.
        val buttonIcon = if (type.isNeedToHideButtonIcon) {
            emptyList()
        } else {
            listOf(
                type.buttonIcon
                    ?: ButtonIconItem.State(
                        id = View.generateViewId().toString(),
                        shape = ButtonIconItem.Shape.SQUARE,
                        icon = ImageValue.Res(R.drawable.ic_24_share_ios),
                        onClick = { type.onButtonIconClick?.invoke() },
                    )
            )
        }
        setupButtons(buttonIcons = buttonIcon)
        // Runs after setupBackButton so the new search field can wait for the back button's
        // pre-draw.
        setupSearchField(type.searchData)
    }

    /**
     * Тип TwoButtons: текстовые кнопки слева и справа.
     * */
    private fun handleTwoButtonsType(type: Type.TwoButtons) {
        setupButtonNarrowStart(
            caption = type.endTextButtonCaption,
            isEnabled = type.isEndTextButtonEnabled,
            onClick = type.onEndTextButtonClick
        )
        setupButtonNarrowEnd(
            caption = type.endTextButtonCaption,
            isEnabled = type.isEndTextButtonEnabled,
            onClick = type.onEndTextButtonClick
        )
    }

    /**
     * Функция, которая обрабатывает все возможные варианты @param[Type] для Toolbar.
     *
     * Далее вызывается [clearUnusedViews] для очистки ненужных Views на текущем Toolbar'e
     *
     * @param type Тип Toolbar
     * */
    private fun handleType(type: Type) {
        when (type) {
            is Type.Modal -> handleModalType(type)
            is Type.Icons -> handleIconsType(type)
            is Type.TextButton -> handleTextButtonType(type)
            is Type.Search -> handleSearchType(type)
            is Type.TwoButtons -> handleTwoButtonsType(type)
            is Type.Product2 -> handleProduct2Type(type)
        }
        // Runs after the type handler, so the views the new type uses were just created or rebound
        // and only the others are removed.
        clearUnusedViews(type)
    }

    /**
     * Выбирает заливку Toolbar: для Product2 и TwoButtons всегда светлая.
     *
     * @param state
     * */
    private fun handleFill(state: State) {
        // Product2 and TwoButtons always get a fresh Light fill, whatever the state's own fill is.
        currentFill = when (state.type) {
            is Type.Product2,
            is Type.TwoButtons -> {
                AppbarV2Item.Fill.Light()
            }

            else -> state.fill
        }
        // For scrolled states the background is left to the offset listener, which sets it on the
        // next offset change.
        if (!state.isScrolled) {
            handleBackgroundColor()
        }
    }

    // После отрисовки сдвигает направляющие так, чтобы заголовок и поле поиска
    // не перекрывали кнопки слева и справа.
    private fun updateGuidelinePositions(type: Type) {
        // Deferred to pre-draw because it reads the measured widths and x positions of the
        // children, which are valid only after layout.
        doOnPreDraw {
            // Excludes the title and search field, which sit between the guidelines. The
            // guidelines themselves remain, but they have zero width and no margins, so they add
            // nothing.
            var titleRemoved =
                container.children
                    .toList()
                    .filter { v ->
                        !(v is DmTextView || v is TextFieldItemView)
                    }

            val titleCenterX: Int = container.measuredWidth / 2

            // A view counts as left when its left edge is left of the center and as right when its
            // edge is right of it. A view whose edge is exactly at the center is in neither group.
            val leftHorizontalGuideline = titleRemoved.filter { v -> v.x < titleCenterX }

            val rightHorizontalGuideline = titleRemoved.filter { v -> v.x > titleCenterX }

            val leftButtonsGroupWidth = calculateTotalWidth(
                buttons = leftHorizontalGuideline
            )
            val rightButtonsGroupWidth = calculateTotalWidth(
                buttons = rightHorizontalGuideline
            )

            // For centered layouts both guidelines use the larger group so the title stays
            // centered. For example, left 48px and right 144px put both guidelines 144px in from
            // their edges.
            val guidelineMargin = max(leftButtonsGroupWidth, rightButtonsGroupWidth)

            // Search and Product2 use each side's own width instead: in the same example the begin
            // offset is 48px and the end offset 144px, so the field fills all the free space.
            val isSearchLayout = type is Type.Search || type is Type.Product2
            val rightIconsGroupWidthInset =
                if (isSearchLayout) {
                    leftButtonsGroupWidth
                } else {
                    guidelineMargin
                }
            val titleGroupWidthInset =
                if (isSearchLayout) {
                    rightButtonsGroupWidth
                } else {
                    guidelineMargin
                }

            startGuideline.setGuidelineBegin(rightIconsGroupWidthInset)
            endGuideline.setGuidelineEnd(titleGroupWidthInset)
        }
    }

    /**
     * An empty list gives 0, which leaves that side's guideline at the container edge.
     */
    private fun calculateTotalWidth(buttons: List<View>): Int {
        var totalWidth = 0
        for (button in buttons) {
            // Each view counts its measured width, which already includes its padding, and its
            // start and end margins. Views without MarginLayoutParams add no margins.
            totalWidth += button.measuredWidth +
                    ((button.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                    ((button.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        }

        return totalWidth
    }

    private fun handleBackgroundColor() {
        setBackgroundColor(currentFill.background.getColor(context))
    }

    /**
     * On a light fill an existing TintMatrix tint is kept, and any other filter, or none, becomes
     * no filter. On a dark fill the icon always gets the inversed icon color.
     */
    private fun applyTintColor(res: ImageValue.Res): ImageValue.Res {
        val filter = if (currentFill.isLightFill) {
            (res.filter as? ImageColorFilterState.TintMatrix)?.tintColor
        } else {
            ColorToken.Icon.inversed
        }

        return res.copy(
            filter = filter?.let { filter ->
                ImageColorFilterState.TintMatrix(filter, true)
            }
        )
    }

    /**
     * A zero radius gives square bottom corners.
     */
    private fun clearRounded() {
        makeRoundCorner(0f, RoundOutlineProvider.RoundMode.BOTTOM)
    }

    // endregion

    // region НАЧАЛО СОЗДАНИЯ VIEWS TOOLBAR'А  "по позициям" - слева направо

    private fun setupCloseButton(onCloseClick: () -> Unit) {
        // Created once and reused; later calls only rebind its state. Its start margin is zero.
        if (closeButtonView == null) {
            closeButtonView = ButtonIconItemView(context).apply {
                id = R.id.appbar_item_close_button
                layoutParams = ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    endToEnd = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                }
                setMarginRect(
                    DpRect(
                        left = 0.dp,
                        top = DEFAULT_CONTAINER_PADDING_DP,
                        right = DEFAULT_CONTAINER_PADDING_DP,
                        bottom = DEFAULT_CONTAINER_PADDING_DP
                    )
                )
                container.addView(this)
            }
        }
        // The state id comes from this app bar's hashCode, so it stays the same across rebinds.
        closeButtonView?.bindState(
            state = ButtonIconItem.State(
                id = hashCode().toString(),
                shape = ButtonIconItem.Shape.SQUARE,
                icon = applyTintColor(ImageValue.Res(R.drawable.ic_24_cross)),
                onClick = { onCloseClick.invoke() }
            )
        )
    }

    /**
     * Created once at the parent start, with no end margin; later calls only rebind the click and
     * tinted arrow icon.
     */
    private fun setupBackButton(onClick: () -> Unit) {
        if (backButtonView == null) {
            backButtonView = ButtonIconItemView(context).apply {
                id = R.id.appbar_item_back_button
                layoutParams = ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                }
                setMarginRect(
                    DpRect(
                        left = DEFAULT_CONTAINER_PADDING_DP,
                        top = DEFAULT_CONTAINER_PADDING_DP,
                        right = 0.dp,
                        bottom = DEFAULT_CONTAINER_PADDING_DP
                    )
                )
                container.addView(this)
            }
        }
        backButtonView?.bindState(
            ButtonIconItem.State(
                id = hashCode().toString(),
                shape = ButtonIconItem.Shape.SQUARE,
                icon = applyTintColor(ImageValue.Res(R.drawable.ic_24_arrow_long_left)),
                onClick = { onClick() }
            )
        )
    }

    /**
     * Example: five states are cut to three. An empty list removes all icon views and returns.
     * With needClear, a count different from the current views, such as three states over two
     * views, removes the views so they are rebuilt.
     */
    private fun setupButtons(buttonIcons: List<ButtonIconItem.State>, needClear: Boolean = true) {
        val buttonIconsToAdd = buttonIcons.take(ICON_MAX_COUNT)

        if (buttonIconsToAdd.isEmpty()) {
            clearButtonIconViews()
            return
        }
        // recreate buttons if their count changed
        if (needClear && buttonIconsToAdd.size != buttonIconViews?.size.orZero()) {
            clearButtonIconViews()
        }

        // When the count is unchanged the existing views are kept and only rebound.
        if (buttonIconViews == null) {
            createButtonIconViews(buttonIconsToAdd)
        }

        // States beyond the view count are ignored, and views beyond the state count keep their
        // old state, which can happen when needClear is false. The last index, the leftmost icon,
        // gets a zero left margin and the others 2dp.
        buttonIconViews?.forEachIndexed { index, view ->
            buttonIconsToAdd.getOrNull(index)?.let { state ->
                val buttonRect = DpRect(
                    if (index == buttonIconsToAdd.lastIndex) 0.dp else DEFAULT_CONTAINER_PADDING_DP,
                    DEFAULT_CONTAINER_PADDING_DP,
                    DEFAULT_CONTAINER_PADDING_DP,
                    DEFAULT_CONTAINER_PADDING_DP
                )
                // Resource icons are retinted for the current fill, while other image kinds pass
                // through unchanged.
                view.bindState(
                    state.copy(
                        icon = if (state.icon is ImageValue.Res) {
                            applyTintColor(state.icon as ImageValue.Res)
                        } else {
                            state.icon
                        },
                        margins = buttonRect
                    )
                )
            }
        }
    }

    /**
     * The end narrow button is created once and rebound with the end-position margins on each
     * call.
     */
    private fun setupButtonNarrowEnd(
        caption: TextValueState,
        isEnabled: Boolean,
        onClick: () -> Unit
    ) {
        if (buttonNarrowEndView == null) {
            createButtonNarrowEndView()
        }
        buttonNarrowEndView?.bindState(
            getButtonNarrowState(caption, isEnabled, onClick, isStartPosition = false)
        )
    }

    /**
     * The start narrow button is created once and rebound with the start-position margins on each
     * call.
     */
    private fun setupButtonNarrowStart(
        caption: TextValueState,
        isEnabled: Boolean,
        onClick: () -> Unit
    ) {
        if (buttonNarrowStartView == null) {
            createButtonNarrowStartView()
        }
        buttonNarrowStartView?.bindState(
            getButtonNarrowState(caption, isEnabled, onClick, isStartPosition = true)
        )
    }

    private fun setupSearchField(searchData: SearchData) {
        if (searchFieldView == null) {
            createSearchFieldView()
        }

        // Null when no search value is given; the clear action then passes an empty string.
        val searchInput = searchData.searchValue?.value?.toString()
        searchFieldView?.apply {
            // A new id is generated on every bind. The field is focusable only when onSearchClick
            // is set, and the label falls back to the search hint string resource.
            bindState(
                TextFieldItem.State(
                    id = View.generateViewId().toString(),
                    value = searchInput,
                    onValueChanged = searchData.onSearchValueChange,
                    isFocusable = searchData.onSearchClick != null,
                    clearIcon = TextFieldItem.ClearIcon(clickAction = { searchData.onSearchClick?.invoke(searchInput.orEmpty()) }),
                    label = searchData.searchHint?.value?.toString() ?: this@AppbarV2ItemView.context.getString(
                        ru.melvilor.dmbonus.zoo.R.string.search_hint
                    ),
                    size = TextFieldItemSize.ExactSize.Small,
                    fill = if (currentFill.isLightFill) {
                        // On a light fill a custom fill wins over AdditionalOutlined; on a dark
                        // fill SpecialOutlined is always used.
                        searchData.searchFieldCustomFill ?: TextFieldItemFill.AdditionalOutlined
                    } else TextFieldItemFill.SpecialOutlined,
                    isTextGrey = searchData.isTextGrey,
                    margins = DpRect(
                        DEFAULT_VIEW_PADDING_DP,
                        DEFAULT_CONTAINER_PADDING_DP,
                        DEFAULT_VIEW_PADDING_DP,
                        DEFAULT_CONTAINER_PADDING_DP
                    )
                )
            )
        }
    }

    private fun setupTitle(state: State) {
        // The title is removed when there is no title, for Search, and for Product2 with a search
        // field, since those layouts show the search field in its place.
        if (state.title == null || state.type is Type.Search ||
            (state.type is Type.Product2 && (state.type as? Type.Product2)?.isHasSearchField == true)
        ) {
            clearTitleView()
            return
        } else if (titleView == null) {
            titleView = createTitleView()
        }

        titleView?.let { title ->
            state.title.let {
                title.load(
                    it.copy(
                        style = (it.style ?: if (state.type is Type.Product2) {
                            defaultTitleStyleProduct
                        } else {
                            defaultTitleStyle
                        }) + (if (currentFill.isLightFill) ColorToken.Text.primary
                        else ColorToken.Text.inversed),
                        gravity = if (state.type !is Type.Product2) {
                            Gravity.CENTER
                        } else {
                            Gravity.START
                        },
                        ellipsize = TextUtils.TruncateAt.END,
                        maxLines = if (state.type is Type.Product2) 2 else 1,
                    )
                )
            }
        }
    }

    // endregion

    // region НАЧАЛО СОЗДАНИЯ VIEWS для TOOLBAR'А

    private fun createGuideline(): Guideline =
        Guideline(context).apply {
            // A zero-width vertical guideline. Its generated id lets the title and search field
            // constrain to it.
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
            ).apply {
                orientation = ConstraintLayout.LayoutParams.VERTICAL
            }
            id = View.generateViewId()
        }

    private fun createTitleView(): DmTextView =
        DmTextView(context).apply {
            id = R.id.appbar_item_title
            // Zero width with start and end constraints makes the title fill the space between the
            // guidelines, less 8dp on each side.
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            ).apply {
                startToEnd = startGuideline.id
                endToStart = endGuideline.id
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID

                marginStart = DEFAULT_VIEW_PADDING_DP.dpToPx()
                marginEnd = DEFAULT_VIEW_PADDING_DP.dpToPx()
            }
            container.addView(this)
        }

    /**
     * Placed at the parent start; its margins arrive later through getButtonNarrowState.
     */
    private fun createButtonNarrowStartView() {
        buttonNarrowStartView = ButtonNarrowItemView(context).apply {
            id = R.id.appbar_item_start_button_narrow
            layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            container.addView(this)
        }
    }

    /**
     * Placed at the parent end; its margins arrive later through getButtonNarrowState.
     */
    private fun createButtonNarrowEndView() {
        buttonNarrowEndView = ButtonNarrowItemView(context).apply {
            id = R.id.appbar_item_end_button_narrow
            layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            container.addView(this)
        }
    }

    private fun createSearchFieldView() {
        searchFieldView = TextFieldItemView(context).apply {
            id = R.id.appbar_item_search_field
            // Zero width and height make the field span between the guidelines horizontally and
            // the full container height vertically.
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                startToEnd = startGuideline.id
                endToStart = endGuideline.id
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            container.addView(this)
            // Starts GONE and becomes visible on the back button's next pre-draw when a back
            // button exists, otherwise at once. showAnimated may still change its visibility and
            // alpha afterwards.
            visibility = View.GONE

            // Поле поиска показывается после отрисовки кнопки «Назад», если она есть
            val backButton = this@AppbarV2ItemView.backButtonView
            if (backButton != null) {
                backButton.doOnPreDraw {
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    private fun createButtonIconViews(buttonIconsToAdd: List<ButtonIconItem.State>) {
        // Only three ids exist, so at most three states may be passed; setupButtons ensures this
        // with take.
        val buttonsId: List<Int> = listOf(
            R.id.appbar_item_first_right_button,
            R.id.appbar_item_second_right_button,
            R.id.appbar_item_third_right_button
        )
        val buttonsView: MutableList<ButtonIconItemView> = mutableListOf()

        repeat(buttonIconsToAdd.size) {
            ButtonIconItemView(context).apply {
                id = buttonsId[it]
            }.also {
                buttonsView.add(it)
            }
        }

        // Layout params are set only after every view exists, because each view after the first
        // refers to the id of the view created before it.
        buttonsView.forEachIndexed { index, button ->
            button.layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID

                // The first view is attached to the parent end and each later one to the start of
                // the previous view, forming a chain that grows leftwards.
                if (index == 0) {
                    endToEnd = ConstraintSet.PARENT_ID
                } else {
                    endToStart = buttonsView[index - 1].id
                }
            }
        }

        buttonIconViews = buttonsView
        buttonIconViews?.forEach {
            container.addView(it)
        }
    }

    // endregion

    // region НАЧАЛО УДАЛЕНИЯ VIEWS для TOOLBAR'А

    private fun clearBackButtonView() {
        // Removing the view and nulling the field means the next setupBackButton creates a new
        // view.
        backButtonView?.let {
            container.removeView(it)
            backButtonView = null
        }
    }

    /**
     * The field is set to null even when it was already null, so the next setupButtons always
     * creates the views anew.
     */
    private fun clearButtonIconViews() {
        buttonIconViews?.forEach {
            container.removeView(it)
        }
        buttonIconViews = null
    }

    private fun clearButtonNarrowEndView() {
        buttonNarrowEndView?.let {
            container.removeView(it)
            buttonNarrowEndView = null
        }
    }

    private fun clearButtonNarrowStartView() {
        buttonNarrowStartView?.let {
            container.removeView(it)
            buttonNarrowStartView = null
        }
    }

    /**
     * Removing the view and nulling the field means the next setupSearchField creates a new one.
     */
    private fun clearSearchFieldView() {
        searchFieldView?.let {
            container.removeView(it)
            searchFieldView = null
        }
    }

    private fun clearCloseButtonView() {
        closeButtonView?.let {
            container.removeView(it)
            closeButtonView = null
        }
    }

    /**
     * Removing the view and nulling the field means the next setupTitle creates a new title view.
     */
    private fun clearTitleView() {
        titleView?.let {
            container.removeView(it)
            titleView = null
        }
    }

    /**
     * Each branch removes the views its type's handler does not create. Every branch except
     * Product2 also squares the bottom corners, because handleProduct2Type sets the rounding
     * itself. The title is handled by setupTitle, apart from Product2.
     */
    private fun clearUnusedViews(type: Type) {
        when (type) {
            is Type.Modal -> {
                clearBackButtonView()
                clearButtonIconViews()
                clearButtonNarrowStartView()
                clearButtonNarrowEndView()
                clearSearchFieldView()
                clearRounded()
            }

            is Type.Icons -> {
                clearCloseButtonView()
                clearButtonNarrowStartView()
                clearButtonNarrowEndView()
                clearSearchFieldView()
                clearRounded()
            }

            is Type.TextButton -> {
                clearButtonIconViews()
                clearCloseButtonView()
                clearSearchFieldView()
                clearButtonNarrowStartView()
                clearRounded()
            }

            is Type.Search -> {
                clearCloseButtonView()
                clearButtonNarrowEndView()
                clearButtonNarrowStartView()
                clearRounded()
            }

            is Type.TwoButtons -> {
                clearCloseButtonView()
                clearBackButtonView()
                clearButtonIconViews()
                clearSearchFieldView()
                clearRounded()
            }

            is Type.Product2 -> {
                clearCloseButtonView()
                clearButtonNarrowStartView()
                clearButtonNarrowEndView()
                // Product2 keeps either the search field or the title, never both.
                if (type.isHasSearchField) {
                    clearTitleView()
                } else {
                    clearSearchFieldView()
                }
            }
        }
    }

    // endregion

    // region НАЧАЛО СОЗДАНИЯ УТИЛЕТ ФУНКЦИЙ, КОТОРЫЕ ЗАДАЮТ ПАРАМЕТРЫ УПОМЯНУТЫХ ВЬЮХОВ

    private fun findAppBarLayout(
        view: View
    ): AppBarLayout? {
        // Walks up to the root, so the AppBarLayout may be any ancestor rather than only the
        // direct parent. Returns null when there is none.
        var parent: ViewParent? = view.parent
        while (parent != null) {
            if (parent is AppBarLayout) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Forces a bold f100 single-line caption and uses the primary fill on light and special
     * otherwise. The start button gets 10dp on its left and 2dp on its right, and the end button
     * the mirror. A fresh id is generated on every call.
     */
    private fun getButtonNarrowState(
        caption: TextValueState, isEnabled: Boolean, onClick: () -> Unit, isStartPosition: Boolean
    ): ButtonNarrowItem.State =
        ButtonNarrowItem.State(
            id = View.generateViewId().toString(),
            caption = caption.copy(
                style = TextStyleToken.Bold.f100,
                maxLines = 1
            ),
            fill = if (currentFill.isLightFill) ButtonNarrowItem.Fill.PRIMARY
            else ButtonNarrowItem.Fill.SPECIAL,
            size = ButtonNarrowItem.Size.LARGE,
            isEnabled = isEnabled,
            margins = DpRect(
                if (isStartPosition) DEFAULT_BUTTON_NARROW_PADDING_DP else DEFAULT_CONTAINER_PADDING_DP,
                0.dp,
                if (isStartPosition) DEFAULT_CONTAINER_PADDING_DP else DEFAULT_BUTTON_NARROW_PADDING_DP,
                0.dp,
            ),
            onClick = onClick
        )

    // endregion

}
