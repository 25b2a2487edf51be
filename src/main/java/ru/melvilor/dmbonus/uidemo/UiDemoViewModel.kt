/*
 * Builds the rows of the UI demo screen and publishes them through searchState. In start(), the
 * registry's delegates are indexed by their type key, and then rebuildState runs. With no key
 * selected, rebuildState builds a searchable header list split into two groups; with a key
 * selected, it builds that delegate's preview and controls. Clicking a header name stores it as
 * selectedKey and rebuilds. The additional "Base View State Delegate" key instead clears the
 * selection and notifies the feature navigator. Until start runs, delegatesByType is empty, so a
 * rebuild shows no header rows.
 */
package ru.melvilor.dmbonus.uidemo

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.goldenfeature.api.FeatureCallback
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uidemo.delegate.DelegateRegistry
import ru.melvilor.dmbonus.uidemo.delegate.ToolbarTooltipDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.UiKitDemoRadioGroup
import ru.melvilor.dmbonus.uidemo.delegate.base.UiKitDemoSwitcher
import ru.melvilor.dmbonus.uidemo.delegate.base.UiKitDemoCustomView
import ru.melvilor.dmbonus.uidemo.mapper.DemoItemComparator
import ru.melvilor.dmbonus.uidemo.mapper.MapperResources
import ru.melvilor.dmbonus.uidemo.mapper.StringComparator
import ru.melvilor.dmbonus.uidemo.mapper.TextItemMapper
import ru.melvilor.dmbonus.uidemo.model.UiDemoListState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class UiDemoViewModel(
    nav: AppNavigator,
    navGoldenFeature: FeatureCallback,
    val delegateHolder: DelegateRegistry,
    uiDemoDelegateItemsMapper: TextItemMapper,
    uiDemoDelegateHeadersMapper: MapperResources,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle), ScrollKeeper.Provider {

    /**
     * scrollKeeperFor forwards every id to this single provider, so all scroll keepers requested
     * from the view model come from one place.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    val navigator = nav
    private val goldenFeatureNavigator = navGoldenFeature
    private val itemsMapper = uiDemoDelegateItemsMapper
    private val headersMapper = uiDemoDelegateHeadersMapper

    /**
     * pageIndex is passed unchanged into SelectedGroup and is set back to null each time the
     * header list is built.
     */
    var pageIndex: Int? = null
    /**
     * Null means the header list is shown. Any other value is either matched against the Base View
     * State Delegate key or looked up in delegatesByType.
     */
    var selectedKey: String? = null
    /**
     * searchState is written only by rebuildState and stays null until the first rebuild;
     * searchFlow exposes the same value read-only.
     */
    val searchState = MutableStateFlow<UiDemoListState?>(null)
    val searchFlow = searchState.asStateFlow()

    /**
     * Null when the registry has no tooltip delegate.
     */
    val deliveredFlow: Flow<ToolbarTooltipDelegate.TooltipAnchor>? = delegateHolder.toolbarTooltipDelegate?.eventFlow

    /**
     * The map keeps insertion order, and a delegate whose type key is already present replaces the
     * earlier one.
     */
    private val delegatesByType = LinkedHashMap<String, DemoDelegate>()

    init {
        // Only delegates that are BaseDelegate go to initDelegates; the spread passes the filtered
        // list as varargs.
        val baseDelegates = delegateHolder.delegates.filterIsInstance<BaseDelegate>()

        initDelegates(*baseDelegates.toTypedArray())

        // A single DemoStateUpdater bound to this view model is shared by every delegate that is a
        // DemoActionHandler.
        val actionHandler = DemoStateUpdater(this)
        val delegates = delegateHolder.delegates
        val handlers = delegates.filterIsInstance<DemoActionHandler>()
        handlers.forEach { handler ->
            handler.onAction(actionHandler)
        }
    }

    interface Listener {
        fun onEvent()
    }

    override fun start() {
        delegateHolder.delegates.forEach { delegate ->
            val type = delegate.getType() ?: return@forEach
            delegatesByType[type.key] = delegate
        }
        rebuildState()
    }

    /**
     * Header rows pass their type key as the name, so the lookup in rebuildState finds the
     * delegate that produced the row.
     */
    private fun onHeaderClick(key: String) {
        selectedKey = key
        rebuildState()
    }

    fun rebuildState() {
        val key = selectedKey
        val baseViewStateDelegate = delegateHolder.emptyViewStateDelegate
        // The special key exists only when the registry has an empty view state delegate;
        // otherwise it stays null and no selection can match it.
        val emptyDemoDelegate = baseViewStateDelegate?.let {
            ItemType.AdditionalType("Base View State Delegate").key
        }

        val emptyCallDelegate = delegateHolder.emptyDemoDelegate
        // Selecting this key opens no page: the selection is cleared, the navigator is called, and
        // searchState keeps its previous value.
        if (key != null && key == emptyDemoDelegate) {
            selectedKey = null
            goldenFeatureNavigator.onShown()
            return
        } else if (key == null) {

            // The search field appears only when an emptyDemoDelegate exists. Its text and change
            // handler come from that delegate, whose title also drives the filter below.
            val itemsTextFieldItem = emptyCallDelegate?.let {
                TextFieldItem.State(
                    id = "search_text_field",
                    value = it.title,
                    onValueChanged = it::onSearchTextFieldValueChanged,
                    label = "Поиск",
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.SpecialOutlined,
                    paddings = DpRectPresets.presetRect046,
                )
            }

            // A missing delegate or an empty title turns filtering off, so every key is kept.
            val searchText = emptyCallDelegate?.title ?: ""

            val hItems = ArrayList<RecyclerItem>()
            // Types are sorted with DemoItemComparator before grouping. groupBy keeps the order in
            // which groups are first met, so the group holding the first sorted type comes first.
            // Within each group, names are then sorted again with StringComparator.
            delegatesByType.values.toList().mapNotNull {
                it.getType()
            }.sortedWith(
                DemoItemComparator(headersMapper)
            ).groupBy {
                when (it) {
                    is ItemType.UiKitElementType -> {
                        headersMapper.resManager.getString(R.string.ui_demo_header_group_elements)
                    }

                    is ItemType.AdditionalType -> {
                        headersMapper.resManager.getString(R.string.ui_demo_header_group_additional)
                    }
                }
            }.mapValues { item ->
                item.value.map {
                    it.key
                }.let { rys ->
                    if (searchText.isNotEmpty()) {
                        // Words of the query may be separated by any text in the name
                        val pattern =
                            "\\.*${searchText.lowercase().split(" ").joinToString(".*") { Regex.escape(it) }}\\.*"
                        // For the query "Text Field" the pattern is \.*\Qtext\E.*\Qfield\E\.*, which
                        // matches "text field item" because the leading and trailing parts may
                        // match nothing.
                        val regex = Regex(pattern)
                        rys.filter { name ->
                            regex.containsMatchIn(name.lowercase())
                        }
                    } else {
                        rys
                    }
                }.sortedWith(StringComparator())
            }.forEach {
                // A group left with no names after filtering gets no header row either.
                if (it.value.isNotEmpty()) {
                    hItems.addAll(
                        listOf(
                            DmTextItem.State(
                                id = it.key,
                                text = it.key,
                                padding = DpRectPresets.presetRect050,
                                textStyle = TextStyleValue.Res(R.style.Regular_135_BaseLight2),
                                backgroundColor = ColorToken.Primary.light1,
                            )
                        )
                    )
                    // Each name row uses its key both as visible text and as the value its click
                    // passes to onHeaderClick.
                    hItems.addAll(
                        it.value.map { name ->
                            DmTextItem.State(
                                text = name,
                                textStyle = TextStyleValue.Res(R.style.Regular_125_BaseDark),
                                padding = DpRectPresets.presetRect046,
                                backgroundColor = ColorToken.Companion.transparent,
                                click = {
                                    onHeaderClick(name)
                                },
                            )
                        }
                    )
                }
            }


            // Resetting pageIndex here means the next selected page is published with a null page
            // until something sets it again.
            searchState.value =
                UiDemoListState.HeadersList(itemsTextFieldItem, hItems)
            pageIndex = null
            return
        }

        // An unknown key gives a null delegate, which leads to an empty preview and no controls
        // rather than an error.
        val delegate = delegatesByType[key]

        // The preview is a caption row followed by the delegate's own item, and addNonNull drops
        // whichever of the two is null. If the delegate returns no item, the whole preview is
        // empty.
        val demoItems = delegate?.toRecyclerItem()?.let { rItem ->
            ArrayList<RecyclerItem>().apply {
                addNonNull(itemsMapper.toTextItemState("Превью"))
                addNonNull(rItem)
            }
        } ?: listOf()

        val page = pageIndex
        val delegateItems = delegate?.getItems()

        // Controls appear only when the delegate returns a non-empty list. They begin with a
        // caption row, followed by every item expanded into rows.
        val controls = if (delegateItems != null && delegateItems.isNotEmpty()) {
            val items = ArrayList<RecyclerItem>().apply {
                addNonNull(itemsMapper.toTextItemState("Элементы управления"))
            }
            items + delegateItems.flatMap<DemoItem, RecyclerItem> {
                when (it) {
                    is UiKitDemoSwitcher -> {
                        // Each switcher entry becomes one SwitchItem whose id is built from its
                        // title, so two entries with the same title get the same id.
                        it.listSwitcherItems.map {
                            SwitchItem.State(
                                id = "melvilor_id_${it.title}_switcher_demo",
                                value = TextValueState(
                                    it.title,
                                    TextStyleValue.Res(R.style.ExtraBold_135EB_BaseDark)
                                ),
                                isSelected = it.isChecked,
                                isEnabled = it.isEnabled,
                                paddings = DpRectPresets.presetRect068,
                                onClick = it.function,
                            )
                        }
                    }

                    is UiKitDemoRadioGroup -> {
                        val group = it
                        // Without an equal option, the option of the same class is checked
                        val matchByClass = group.listRadioItems.none { radio -> radio.value == group.changeableState }
                        // Each radio group gets a title row ending in a colon, placed before its
                        // options.
                        listOf<RecyclerItem>(
                            TitleItem.State(
                                id = "melvilor_id_title_${group.titleRadioGroup}_demo",
                                title = "${group.titleRadioGroup}:",
                                dmPadding = DpRectPresets.presetRect050,
                            )
                        ) + group.listRadioItems.map { item ->
                            RadioItem.State(
                                id = item.title,
                                title = TextValueState(item.title),
                                kind = RadioItem.Kind.Simple,
                                isSelected = if (matchByClass) {
                                    // Example: if changeableState is an instance of class C and no
                                    // option equals it, every option whose value is also a C is
                                    // checked, so several options can be checked at once.
                                    group.changeableState?.javaClass == item.value?.javaClass
                                } else {
                                    group.changeableState == item.value
                                },
                                paddings = DpRectPresets.presetRect068,
                                data = item.value,
                                onClick = group.onChangeFunc
                            )
                        }
                    }

                    is UiKitDemoCustomView -> {
                        // Custom views supply ready-made rows, which are added unchanged.
                        it.states
                    }
                }
            }
        } else {
            listOf<RecyclerItem>()
        }

        // The selected page publishes the preview, the stored pageIndex and the controls together
        // in one state.
        searchState.value = UiDemoListState.SelectedGroup(
            demoItems,
            page,
            controls
        )
    }
}
