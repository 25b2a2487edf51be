/*
 * Drives the debug menu screen. It loads feature flags and settings sections in coroutines, merges
 * them into one list of item states published through states, and rebuilds that list after each
 * load, toggle or search change. start must be called first, because it decides whether the light
 * menu is used and triggers both loads. The search query is shared state: the loaders, the filters
 * and rebuildItems all read it, and a non-empty query replaces the grouped flag layout with a flat
 * filtered list. Toggles write to FeatureFlagStorage and may set restartRequested, which makes
 * onCleared restart the app.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.debugmenu.DebugMenuSections
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.debugmenu.api.model.FeatureFlagDataModel
import ru.melvilor.dmbonus.debugmenu.domain.BuildFeatureFlagItemsLambda
import ru.melvilor.dmbonus.debugmenu.domain.DebugSectionsLoader
import ru.melvilor.dmbonus.debugmenu.domain.FilterDetailsItemsLambda
import ru.melvilor.dmbonus.debugmenu.domain.FilterSectionsLambda
import ru.melvilor.dmbonus.debugmenu.domain.FeatureFlagItemsState
import ru.melvilor.dmbonus.debugmenu.mappers.DebugFlagItemMapper
import ru.melvilor.dmbonus.debugmenu.model.DebugMenuSettingSection
import ru.melvilor.dmbonus.debugmenu.presentation.delegates.DebugDetailsViewModel
import ru.melvilor.dmbonus.debugmenu.presentation.delegates.DetailsGroupingLambda
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue
import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.FeatureFlagItemState
import ru.melvilor.dmbonus.debugmenu.ui.menublock.BlockHeaderItemState
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState
import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId
import ru.melvilor.dmbonus.featureflags.FeatureFlagGroup
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlagStorage
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.AppRestarter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Flag and setting changes go through debugConfig. The list is built from the mapped results of
 * the two interactors, and flagsSortingDelegate supplies the per-group flags used in the
 * unfiltered layout.
 */
class DebugMenuViewModel(
    private val debugConfig: FeatureFlagStorage,
    private val featureFlagsInteractor: FeatureFlagItemsState,
    private val debugSettingsInteractor: DebugSectionsLoader,
    private val featureFlagsStateMapper: DebugFlagItemMapper,
    @JvmField internal val debugUtils: AppRestarter,
    private val feature: FeatureFlagManager,
    @JvmField internal val nav: AppNavigator,
    private val navDebug: DebugMenuActions,
    @JvmField internal val resManager: ResourceProvider,
    private val exchanger: DataMediator,
    private val flagsSortingDelegate: DebugDetailsViewModel,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /** Флаг облегченного дебаг меню. */
    private var lightDebugMenu = false

    private var flagsLoaded: Boolean = false

    /** Список разделов. */
    private var settingsSections: List<DebugMenuSettingSection>? = null

    /** Необходимо перезапустить приложение. */
    @JvmField internal var restartRequested: Boolean = false

    /** Строка поиска. */
    private var searchQuery = ""

    /** Список настроек страницы. */
    val states = MutableStateFlow<List<DebugMenuStateId>>(emptyList())

    /** Состояние поиска. */
    internal val searchState = MutableStateFlow(createSearchState())

    /** Флаг скрытия прокрутки (поиск или выключенная настройка). */
    val isSearchMode = MutableStateFlow(debugConfig.getBoolean("show_flags_drag_scroller") != true)
    /**
     * Keeps the stored setting apart from isSearchMode, because the flow is also switched on
     * during search.
     */
    private var dragScrollerEnabled: Boolean = !isSearchMode.value

    /**
     * Список заголовков.
     * 1. General settings.
     * 2. feature flag groups.
     * 3. Other settings.
     */
    val sliderSections: MutableList<String> = mutableListOf()

    /** Список позиции группы. */
    private val blockPositions: MutableList<FlagGroupPosition> = mutableListOf()

    /** Выбранная группа. */
    var featureGroup = FeatureFlagGroup.entries.first()

    /** Слайдер в первом или последнем разделе. */
    var isFirstSection = false
    var isLastSection = false

    private var needsRefresh = true

    /** Список пар группа-блок. */
    val sections = mutableListOf<Pair<FeatureFlagGroup, IntRange>>()

    /** Список флагов. */
    private var flagDetails: List<FlagValue>? = null

    /** Открытие раздела флага. */
    fun onLongClickPressed(state: FeatureFlagItemState) = navDebug.updateFeatureFlag(
        when (state) {
            is FeatureFlagItemState.Number -> FeatureFlagDataModel(
                id = state.id,
                key = state.key,
                title = state.title,
                value = state.value,
                localValue = state.localValue,
                remoteValue = state.remoteValue,
                enabled = state.restartApp,
            )
            is FeatureFlagItemState.Text -> FeatureFlagDataModel(
                id = state.id,
                key = state.key,
                title = state.title,
                value = state.value,
                localValue = state.localValue,
                remoteValue = state.remoteValue,
                enabled = state.restartApp,
            )
            else -> FeatureFlagDataModel(
                id = state.id,
                key = state.key,
                title = state.title,
                value = null,
                localValue = null,
                remoteValue = null,
                enabled = state.restartApp,
            )
        },
    )

    /** Изменения тумблера флага. */
    fun onToggleChanged(key: String, value: Boolean) {
        debugConfig.putBoolean(key, value)
        // When storage is not in local-config mode, the whole storage is cleared right after the
        // write, and the rest of the method treats the change as needing a restart.
        val restartRequired = debugConfig.isUseLocalConfig().not()
        if (restartRequired) debugConfig.clear()

        viewModelScope.launch {
            if (restartRequired) {
                // Set before the snackbar, so the restart still happens in onCleared even if the
                // action button is never pressed.
                restartRequested = true
                nav.showSnackbarWithAction(
                    text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.debug_menu_restart_snack_message),
                    duration = 5000L,
                    action = debugUtils::restart,
                )
            }
            // Flags are reloaded even when no restart is needed, so the toggle's new value shows
            // up; loadFlags launches its own coroutine.
            loadFlags()
        }
    }

    /** Перестроение списка. */
    private fun rebuildItems() {
        val mapper = featureFlagsStateMapper
        val groupPositions = blockPositions
        val withSearch = searchQuery.isNotEmpty()
        val items: MutableList<DebugMenuStateId> = mutableListOf()

        // Settings sections come first. A section with no items is dropped together with its
        // header, so a search that filters out every setting leaves no empty headers.
        settingsSections?.forEach { section ->
            if (section.items.isNotEmpty()) {
                items.add(BlockHeaderItemState(headerText = section.title))
                items.addAll(section.items)
            }
        }

        // isSearchMode follows the query only when the drag scroller setting is on; with the
        // setting off the flow stays true and the scroller stays hidden.
        if (dragScrollerEnabled) isSearchMode.value = withSearch
        if (withSearch.not()) {
            // Positions are rebuilt from scratch on each unfiltered rebuild and are left untouched
            // while searching.
            groupPositions.clear()
            FeatureFlagGroup.entries.forEach { group ->
                val flags = flagsSortingDelegate.groupedFlags[group] ?: return
                if (flags.isNotEmpty()) {
                    // The stored position is the index of the group's header in items. For
                    // example, one settings section with three items fills indices 0 to 3, so the
                    // first non-empty group gets position 4.
                    groupPositions.add(
                        FlagGroupPosition(group, items.size),
                    )
                    items.add(BlockHeaderItemState(headerText = group.blockName))
                    // The mapper gets the toggle, reset and long-press handlers so each produced
                    // item can call back into this view model.
                    items.addAll(mapper.toItemStates(flags, ::onToggleChanged, ::removeLocalValue, ::onLongClickPressed))
                }
            }
            // The header from other_settings_header is appended last, with no items after it in
            // this list.
            items.add(
                BlockHeaderItemState(
                    headerText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.other_settings_header),
                ),
            )
        } else {
            // While searching, the filtered flags are shown flat, with no group headers.
            items.addAll(mapper.toItemStates(flagDetails, ::onToggleChanged, ::removeLocalValue, ::onLongClickPressed))
        }
        // Assigning a new list publishes it to collectors of states in one step.
        states.value = items
    }

    /** Создание состояния для поиска. */
    private fun createSearchState() = SearchState(
        text = searchQuery,
        onTextChanged = ::onSearchTextChanged,
        showClearIcon = searchQuery.isNotEmpty(),
        onClearClick = { onSearchTextChanged("") },
    )

    /** Загрузка списка флагов. */
    internal fun loadFlags() {
        viewModelScope.launch {
            runCatching {
                // The full flag list is built first. With a non-empty query that list is replaced
                // by the filtered one, and a null filter result becomes an empty list.
                var details = BuildFeatureFlagItemsLambda(featureFlagsInteractor, lightDebugMenu)()
                if (searchQuery.isNotEmpty()) details = FilterDetailsItemsLambda(searchQuery, featureFlagsInteractor)().orEmpty()
                // The grouping delegate gets a mutable copy and the launching coroutine scope. Its
                // groupedFlags are what rebuildItems shows when no query is set.
                DetailsGroupingLambda(flagsSortingDelegate, details.toMutableList())(this)
                details
            }.onSuccess { details ->
                flagDetails = details
                // Failures here only reach the log, unlike loadSettings, which also shows an error
                // snackbar.
                rebuildItems()
            }.onFailure { error ->
                AppLogger.logException(error)
            }
        }
    }

    /** Загрузка разделов. */
    private fun loadSettings() {
        viewModelScope.launch {
            runCatching {
                // The loader receives onSettingsToggleChanged and loadSettings itself, so section
                // items can change a setting or ask for the sections to be reloaded.
                var sections = debugSettingsInteractor.loadSections(
                    lightDebugMenu,
                    ::onSettingsToggleChanged,
                    ::loadSettings,
                )
                // As with flags, a non-empty query replaces the full sections with the filtered
                // ones, and a null result becomes an empty list.
                if (searchQuery.isNotEmpty()) sections = FilterSectionsLambda(searchQuery, debugSettingsInteractor)().orEmpty()
                sections
            }.onSuccess { sections ->
                settingsSections = sections
                rebuildItems()
            }.onFailure { error ->
                AppLogger.logException(error)
                // error.message may be null, in which case toString gives the text "null".
                nav.showSnackbarError(error.message.toString(), animated = false)
            }
        }
    }

    /** Изменение тумблера настройки. */
    private fun onSettingsToggleChanged(key: String, value: Boolean, restart: Boolean) {
        val dragScroller = isSearchMode
        debugConfig.putBoolean(key, value)

        // Only the drag scroller key is handled separately; every other key goes through the
        // restart check.
        when (key) {
            "show_flags_drag_scroller" -> {
                // The enabled mirror and the flow are set from value; rebuildItems then applies
                // the search state.
                dragScrollerEnabled = value
                // For example, value true sets dragScrollerEnabled to true and the flow to false,
                // so the scroller shows. The next rebuildItems then sets the flow to true while a
                // query is present.
                dragScroller.value = !value
                loadSettings()
            }

            else -> {
                // Unlike onToggleChanged, the restart here depends on the caller's restart
                // argument, and the storage is not cleared.
                if (restart) {
                    restartRequested = true
                    nav.showSnackbarWithAction(
                        text = resManager.getString(
                            ru.melvilor.dmbonus.zoo.R.string.debug_menu_restart_snack_message,
                        ),
                        duration = 5_000L,
                        action = debugUtils::restart,
                    )
                }
                loadSettings()
            }
        }
    }

    /** Сброс локального значения флага. */
    private fun removeLocalValue(key: String) {
        debugConfig.removeValue(key)
        // Flags are reloaded so the list reflects the removed local value.
        loadFlags()
    }

    /** Обновление строки поиска. */
    private fun onSearchTextChanged(text: String) {
        searchQuery = text
        // SearchState captures the query when it is built, so it is recreated after every change
        // to update the text and the clear icon.
        searchState.value = createSearchState()

        viewModelScope.launch {
            runCatching {
                // Both filters run in one coroutine for the new text, even when it is empty. A
                // failure in either leaves both lists unchanged.
                val details = FilterDetailsItemsLambda(text, featureFlagsInteractor)()
                val sections = FilterSectionsLambda(text, debugSettingsInteractor)()
                Pair(details, sections)
            }.onSuccess { details ->
                flagDetails = details.first
                settingsSections = details.second
                // With an empty query, rebuildItems uses the delegate's grouped flags instead of
                // flagDetails, so clearing the search restores the grouped layout.
                rebuildItems()
            }.onFailure { error ->
                AppLogger.logException(error)
                nav.showSnackbarError(error.message.toString(), animated = false)
            }
        }
    }

    override fun onCleared() {
        // The observers registered in init are removed before the view model goes away.
        exchanger.removeKey("IS_NEED_TO_RESTART")
        exchanger.removeKey("UPDATE_FLAG_DATA")
        super.onCleared()
        // The restart runs last, after the view model's own cleanup, if any toggle requested it
        // while this view model was alive.
        if (restartRequested) debugUtils.restart()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The light menu is used only in non-debug builds whose arguments set IS_LIGHT_DEBUG_MENU;
        // debug builds always get the full menu.
        lightDebugMenu = buildConfigProvider.isDebug().not() && arguments.getBoolean("IS_LIGHT_DEBUG_MENU")
        // Both loads run in separate coroutines and each ends in rebuildItems, so the list is
        // published once per finished load, in whichever order they finish.
        loadFlags()
        loadSettings()
    }

    init {
        // Both observers hold this view model; the matching removeKey calls are in onCleared.
        exchanger.observeKey("IS_NEED_TO_RESTART", RestartObserver(this))
        exchanger.observeKey("UPDATE_FLAG_DATA", ValueObserver(this, 0))
        initDelegates(flagsSortingDelegate)
        // Slider titles are the general header, one title per feature flag group, then the other
        // header, so there are two more titles than groups.
        sliderSections.apply {
            add(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_settings_header))
            addAll(FeatureFlagGroup.entries.map { it.blockName })
            add(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.other_settings_header))
        }
        sections.apply {
            // The first group is paired with ranges[0] before the loop, so that group appears
            // twice.
            add(0, Pair(FeatureFlagGroup.entries.first(), DebugMenuSections.ranges[0]))
            var index = 0
            FeatureFlagGroup.entries.forEach { group ->
                if (++index >= DebugMenuSections.ranges.size) return@apply
                else add(Pair(group, DebugMenuSections.ranges[index]))
            }
            add(Pair(FeatureFlagGroup.entries.last(), DebugMenuSections.ranges.last()))
        }
    }

    /**
     * Records where a group's header sits in the list published through states. Entries are
     * refreshed only in unfiltered rebuilds.
     */
    class FlagGroupPosition(
        val group: FeatureFlagGroup,
        val pos: Int,
    )
}
