/*
 * Turns a user's bonus quest state into the recycler items for the quest screen, and wires each
 * item's clicks to navigation, snackbars and analytics. mapUserQuestState walks the quest's tasks
 * in order, and for each one mapTask emits an optional notifications switch, the task tile and an
 * optional continue button, so each task yields one to three items. Small helpers choose each
 * tile's colour, icon, title, badge, animation and click action. They work from the quest state,
 * the attempt's state for that task, and whether the quest notification channel is enabled. Two
 * flags on the instance persist across calls and keep the "shown" analytics events from repeating
 * while the same elements stay on screen.
 */
package ru.melvilor.dmbonus.mapper.bonusquest

import android.app.Application
import android.os.Build
import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.domain.bonusquest.attempt.QuestAttempt
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskPrize
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskState
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskType
import ru.melvilor.dmbonus.model.domain.bonusquest.user.UserQuestState
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.analytics.Analytics

class BonusQuestMapper(
    private val app: Application,
    private val nav: Navigator,
    private val notificationManager: NotificationsChecker,
    private val analytics: Analytics,
) {

    /**
     * Read once at construction; the same id is used to check the channel's state and to open its
     * settings page.
     */
    private val bonusQuestNotificationsChannelId : String =
        app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_channel_id)
    
    /**
     * Drawable ids for tile art: getActiveTaskIcon picks the icons, getTaskBadge picks the badges.
     */
    companion object {
        private val ICON_CHEST = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_chest
        private val ICON_MONEY_1 = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_money_1
        private val ICON_MONEY_2 = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_money_2
        private val ICON_LOCKED = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_locked
        private val ICON_MAP = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_map

        private val BADGE_OK = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_ok
        private val BADGE_ERROR = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_error
    }

    /**
     * Set after the switch-shown event is sent. It is cleared by every task mapped without a
     * switch, including tasks later in the same pass.
     */
    private var isShowSwitchAnalyticsEventSent = false
    /**
     * Only sendContinueButtonAnalyticsIfNeed sets this, since mapTask always passes true; the
     * reset happens at the end of mapUserQuestState.
     */
    private var isShowContinueAnalyticsEventSent = false

    /**
     * Item order is fixed: switch above the tile, continue button below it. taskIndex is the
     * 0-based position in quest.tasks, and nextTask is null for the last task.
     */
    private fun mapTask(
        task: QuestTask,
        taskIndex: Int,
        nextTask: QuestTask?,
        userQuestState: UserQuestState,
        proceedTaskRequestState: RequestState,
        isNotificationsEnabled: Boolean,
        onProceedTaskClick: (QuestAttempt, View) -> Unit
    ): List<RecyclerItem> {
        val result = mutableListOf<RecyclerItem>()

        val notificationsSwitchItemState = getNotificationsSwitchItemState(
            userQuestState = userQuestState,
            task = task,
            isNotificationsEnabled = isNotificationsEnabled
        )

        // Called for every task, switch or not, because the false branch is what clears the switch
        // flag.
        sendNotificationsSwitchAnalyticsIfNeed(withSwitch = notificationsSwitchItemState != null)
        
        if (notificationsSwitchItemState != null) result.add(notificationsSwitchItemState)
        
        // Ids come from the task's string form, so items stay distinct only while tasks print
        // differently. The click lambda captures this pass's notification flag and the 1-based
        // index, so the tile keeps that behaviour until the list is mapped again.
        val state = BonusQuestTaskItem.State(
            id = task.toString(),
            backgroundColorRes = getTaskColor(task, userQuestState, isNotificationsEnabled),
            title = getTaskTitle(task, userQuestState),
            iconRes = getTaskIcon(task, userQuestState, isNotificationsEnabled),
            badgeRes = getTaskBadge(task, userQuestState),
            playAnimation = isPlayAnimation(task, userQuestState),
            clicked = { onTaskClicked(task, userQuestState, isNotificationsEnabled, taskIndex + 1) }
        )
        
        result.add(state)

        val continueTaskButtonState = getContinueTaskButtonState(
            userQuestState = userQuestState,
            task = task,
            taskIndex = taskIndex,
            nextTask = nextTask,
            proceedTaskRequestState = proceedTaskRequestState,
            onProceedTaskClick = onProceedTaskClick
        )
        
        // Shown-analytics gets the 1-based index here, as do the button's click handler and the
        // task click.
        if (continueTaskButtonState != null) sendContinueButtonAnalyticsIfNeed(withContinueButton = true, taskIndex = taskIndex + 1, task = task)
        
        if (continueTaskButtonState != null) result.add(continueTaskButtonState)

        return result
    }

    /**
     * Entry point. Each task gets its 0-based index and its successor, and the channel is queried
     * again for every task. An empty task list yields an empty list and clears the continue flag.
     */
    fun mapUserQuestState(
        userQuestState: UserQuestState,
        proceedTaskRequestState: RequestState,
        onProceedTaskClick: (QuestAttempt, View) -> Unit
    ): List<RecyclerItem> {

        val result = mutableListOf<RecyclerItem>()

        userQuestState.quest.tasks.forEachIndexed { index, task ->
            result.addAll(
                mapTask(
                    task = task,
                    taskIndex = index,
                    nextTask = userQuestState.quest.tasks.getOrNull(index + 1),
                    userQuestState = userQuestState,
                    proceedTaskRequestState = proceedTaskRequestState,
                    isNotificationsEnabled = notificationManager.isNotificationsEnabled(bonusQuestNotificationsChannelId),
                    onProceedTaskClick = onProceedTaskClick
                )
            )
        }
        // Re-arms the continue-shown event only when no task in the pass has a button. For
        // example, once a completed task's button appears the event is sent once, and it can be
        // sent again only after a pass without any button.
        if (result.none { it is BigButtItem.State }) isShowContinueAnalyticsEventSent = false
        return result
    }

    /**
     * The switch shows only when the attempt has started, this task is STARTED, it is not the
     * START task, and the channel is disabled. That last condition means the switch is always
     * built unselected.
     */
    private fun getNotificationsSwitchItemState(userQuestState: UserQuestState, task: QuestTask, isNotificationsEnabled: Boolean): SwitchItem.State? {
        val showSwitch =
            userQuestState is UserQuestState.Started &&
                    userQuestState.questAttempt.getTaskState(task) == QuestTaskState.STARTED &&
                    task.type != QuestTaskType.START &&
                    !isNotificationsEnabled

        return if (showSwitch)
            SwitchItem.State(
                id = "$task notifications switch",

                title = app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_notifications_switch),
                selected = isNotificationsEnabled,
                dmPadding = DpRect(52.dp, 0.dp, 52.dp, 0.dp),
                textColorRes = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
                backgroundRes = ru.melvilor.dmbonus.zoo.R.drawable.background_blue_rounded_16,
                showBackground = true,
                enabled = true,
                // The switch reports its own id, not a channel: the quest's channel is opened.
                selectedChanged = { _, _ ->
                    if (Build.VERSION.SDK_INT >= 26 && notificationManager.areNotificationsEnabled()) {
                        // Channel settings pages exist from API 26. This branch also needs
                        // app-wide notifications to be on; every other case opens the app's
                        // general notification settings.
                        nav.openChannelSettings(bonusQuestNotificationsChannelId)
                    } else {
                        nav.openNotificationSettings()
                    }
                }
            )
        else
            null
    }

    /**
     * A button follows a COMPLETED task, or a FAILED task whose next task is NOT_STARTED. For
     * example, A FAILED with B NOT_STARTED puts a button under A, but a FAILED last task has no
     * next state (null) and gets none. New quests never get a button.
     */
    private fun getContinueTaskButtonState(
        userQuestState: UserQuestState,
        task: QuestTask,
        taskIndex: Int,
        nextTask: QuestTask?,
        proceedTaskRequestState: RequestState,
        onProceedTaskClick: (QuestAttempt, View) -> Unit
    ) : BigButtItem.State? = when (userQuestState) {

        is UserQuestState.Started -> {
            val taskState = userQuestState.questAttempt.getTaskState(task)
            val nextTaskState = nextTask?.let { userQuestState.questAttempt.getTaskState(it) }

            // show continue button
            if (
            // task completed
                taskState == QuestTaskState.COMPLETED ||
                // this task failed, the next one didnt start
                (taskState == QuestTaskState.FAILED && nextTaskState == QuestTaskState.NOT_STARTED)
            ) {
                // The award wording needs both a Bonuses prize and COMPLETED, so a failed task
                // with a Bonuses prize gets the plain text. progress holds a colour only while
                // proceedTaskRequestState is in progress, and is null otherwise. A click logs the
                // 1-based index and prize points, then hands the attempt and the clicked view to
                // the caller.
                BigButtItem.State(
                    id = "Continue button of $task",

                    buttColor = ru.melvilor.dmbonus.zoo.R.color.colorLightGreen,

                    textText = if (task.prize is QuestTaskPrize.Bonuses && taskState == QuestTaskState.COMPLETED)
                        app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_continue_with_award)
                    else
                        app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_continue),
                    textTextSize = BigButtItem.TEXT_SIZE_20,
                    progress = ru.melvilor.dmbonus.zoo.R.color.colorWhite.takeIf { proceedTaskRequestState.isProgress() },
                    onClickView = { view ->
                        analytics.continueButtonClicked(taskIndex = taskIndex + 1, points = task.prize.points)
                        onProceedTaskClick(userQuestState.questAttempt, view)
                    },
                )
            } else null
        }

        is UserQuestState.New -> null
    }

    /**
     * Starts from the locked colour and unlocks by state. In a new quest only the START tile is
     * lit. In a started attempt, NOT_STARTED stays locked, and STARTED unlocks only for non-START
     * tasks with notifications on. So the START tile itself stays locked while STARTED and lights
     * up once it is COMPLETED, FINISHED or FAILED.
     */
    private fun getTaskColor(task: QuestTask, userQuestState: UserQuestState, isNotificationsEnabled: Boolean): Int {
        var result = ru.melvilor.dmbonus.ui.R.color.colorNavyLock
        when (userQuestState) {
            is UserQuestState.New -> {
                if (task.type == QuestTaskType.START) result = ru.melvilor.dmbonus.ui.R.color.colorNavyLight
            }
            is UserQuestState.Started -> {
                when (userQuestState.questAttempt.getTaskState(task)) {
                    QuestTaskState.NOT_STARTED -> {}
                    QuestTaskState.STARTED ->
                        if (isNotificationsEnabled && task.type != QuestTaskType.START) {
                            result = getActiveTaskColor(task, userQuestState.quest)
                        }
                    QuestTaskState.COMPLETED, QuestTaskState.FINISHED, QuestTaskState.FAILED ->
                        result = getActiveTaskColor(task, userQuestState.quest)
                }
            }
        }
        return result
    }

    /**
     * Mirrors getTaskColor branch for branch, so a tile's icon and colour unlock together.
     */
    private fun getTaskIcon(task: QuestTask, userQuestState: UserQuestState, isNotificationsEnabled: Boolean): Int {
        var result = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_locked
        when (userQuestState) {
            is UserQuestState.New -> {
                if (task.type == QuestTaskType.START) result = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_map
            }
            is UserQuestState.Started -> {
                when (userQuestState.questAttempt.getTaskState(task)) {
                    QuestTaskState.NOT_STARTED -> {}
                    QuestTaskState.STARTED ->
                        if (isNotificationsEnabled && task.type != QuestTaskType.START) {
                            result = getActiveTaskIcon(task, userQuestState.quest)
                        }
                    QuestTaskState.COMPLETED, QuestTaskState.FINISHED, QuestTaskState.FAILED ->
                        result = getActiveTaskIcon(task, userQuestState.quest)
                }
            }
        }
        return result
    }

    /**
     * ORDER icons alternate by rank among ORDER tasks only. With tasks [START, ORDER, INSTAGRAM,
     * ORDER], the first ORDER has rank 0 and gets MONEY_1; the second has rank 1 and gets MONEY_2.
     * indexOf matches by equality, so equal tasks share the first rank, and a task missing from
     * the list gives -1, which takes the odd branch.
     */
    private fun getActiveTaskIcon(task: QuestTask, quest: Quest): Int = when (task.type) {
        QuestTaskType.START -> ICON_MAP
        QuestTaskType.ORDER -> {
            val tmpIndex = quest.tasks.filter { it.type == QuestTaskType.ORDER }.indexOf(task)
            if (tmpIndex % 2 == 0) ICON_MONEY_1
            else ICON_MONEY_2
        }
        QuestTaskType.INSTAGRAM -> ICON_CHEST
    }

    /**
     * Uses the same ORDER ranking as getActiveTaskIcon, so rank 0 pairs sky blue with MONEY_1 and
     * rank 1 pairs dark green with MONEY_2.
     */
    private fun getActiveTaskColor(task: QuestTask, quest: Quest): Int = when (task.type) {
        QuestTaskType.START -> ru.melvilor.dmbonus.ui.R.color.colorNavyLight
        QuestTaskType.ORDER -> {
            val tmpIndex = quest.tasks.filter { it.type == QuestTaskType.ORDER }.indexOf(task)

            if (tmpIndex % 2 == 0) ru.melvilor.dmbonus.ui.R.color.colorSkyBlue
            else ru.melvilor.dmbonus.ui.R.color.colorDarkGreen
        }
        QuestTaskType.INSTAGRAM -> ru.melvilor.dmbonus.ui.R.color.colorIndigo
    }

    /**
     * Chooses which of the task's button texts to show. FAILED keeps the default text and differs
     * from an open task only by its badge.
     */
    private fun getTaskTitle(task: QuestTask, userQuestState: UserQuestState): String {
        var result: String
        when (userQuestState) {
            is UserQuestState.New -> {
                result = task.buttonText.default
            }
            is UserQuestState.Started -> {
                when (userQuestState.questAttempt.getTaskState(task)) {
                    QuestTaskState.NOT_STARTED, QuestTaskState.STARTED, QuestTaskState.FAILED ->
                        result = task.buttonText.default
                    QuestTaskState.COMPLETED ->
                        result = task.buttonText.complete
                    QuestTaskState.FINISHED ->
                        result = task.buttonText.finished
                }
            }
        }
        return result
    }

    /**
     * In a new quest only the START tile animates. In a started attempt every STARTED tile
     * animates, and the notification flag is ignored here, unlike the colour and icon rules.
     */
    private fun isPlayAnimation(task: QuestTask, userQuestState: UserQuestState): Boolean {
        var result: Boolean
        when (userQuestState) {
            is UserQuestState.New -> {
                result = task.type == QuestTaskType.START
            }
            is UserQuestState.Started -> {
                when (userQuestState.questAttempt.getTaskState(task)) {
                    QuestTaskState.NOT_STARTED, QuestTaskState.COMPLETED, QuestTaskState.FINISHED, QuestTaskState.FAILED ->
                        result = false
                    QuestTaskState.STARTED ->
                        result = true
                }
            }
        }
        return result
    }

    /**
     * No badge until a task has an outcome: OK for COMPLETED or FINISHED, error for FAILED.
     */
    private fun getTaskBadge(task: QuestTask, userQuestState: UserQuestState): Int? {
        return when (userQuestState) {
            is UserQuestState.New -> null
            is UserQuestState.Started -> {
                when (userQuestState.questAttempt.getTaskState(task)) {
                    QuestTaskState.NOT_STARTED, QuestTaskState.STARTED -> null
                    QuestTaskState.COMPLETED, QuestTaskState.FINISHED -> BADGE_OK
                    QuestTaskState.FAILED -> BADGE_ERROR
                }
            }
        }
    }

    /**
     * taskIndex arrives already 1-based from mapTask. analytics.taskClicked fires only on the
     * paths that navigate, never on the snackbar paths.
     */
    private fun onTaskClicked(task: QuestTask, userQuestState: UserQuestState, isNotificationsEnabled: Boolean, taskIndex: Int) {
        when (userQuestState) {
            is UserQuestState.New ->
                when (task.type) {
                    QuestTaskType.START ->
                        {
                            analytics.taskClicked(taskIndex = taskIndex)
                            onStartQuestClick(quest = userQuestState.quest, taskIndex = taskIndex)
                        }
                    else -> onNotStartedClick()
                }
            is UserQuestState.Started -> {
                when (userQuestState.questAttempt.getTaskState(task)) {
                    QuestTaskState.NOT_STARTED -> onNotStartedClick()
                    // A STARTED task opens only under the same condition that unlocks its colour
                    // and icon; otherwise it reports itself as not started.
                    QuestTaskState.STARTED ->
                        if (isNotificationsEnabled && task.type != QuestTaskType.START) {
                            analytics.taskClicked(taskIndex = taskIndex)
                            onActiveTaskClick(task, userQuestState.questAttempt, taskIndex = taskIndex)
                        }
                        else
                            onNotStartedClick()
                    // INSTAGRAM tasks stay openable after COMPLETED or FINISHED, while other types
                    // only show the finished snackbar.
                    QuestTaskState.COMPLETED, QuestTaskState.FINISHED ->
                        if (task.type != QuestTaskType.INSTAGRAM) {
                            onFinishedOrCompletedClick()
                        } else {
                            analytics.taskClicked(taskIndex = taskIndex)
                            onActiveTaskClick(task, userQuestState.questAttempt, taskIndex = taskIndex)
                        }
                    QuestTaskState.FAILED ->
                        onFailedClick()
                }
            }
        }
    }

    private fun onFailedClick() {
        nav.showSnackbar(
            DmSnackbar.State(
                message = app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_failed_message),
                iconResLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_error_64,
            )
        )
    }

    private fun onNotStartedClick() {
        nav.showSnackbar(
            DmSnackbar.State(
                message = app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_not_started_message),
                iconResLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_locked_64,
            )
        )
    }

    private fun onFinishedOrCompletedClick() {
        nav.showSnackbar(
            DmSnackbar.State(
                message = app.getString(ru.melvilor.dmbonus.ui.R.string.bonus_quest_finished_message),
                iconResLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_bonus_quest_ok_64,
            )
        )
    }

    /**
     * The start path passes only the quest, with no task or attempt, because no attempt exists
     * yet.
     */
    private fun onStartQuestClick(quest: Quest, taskIndex: Int) {
        nav.openQuestTask(task = null, attempt = null, quest = quest, taskIndex = taskIndex)
    }

    /**
     * The active path passes the task and its attempt, with no quest.
     */
    private fun onActiveTaskClick(task: QuestTask, questAttempt: QuestAttempt, taskIndex: Int) {
        nav.openQuestTask(task = task, attempt = questAttempt, quest = null, taskIndex = taskIndex)
    }

    /**
     * Sends at most once while consecutive tasks carry the switch. Any call with false re-arms it,
     * so the next switch-bearing task sends again.
     */
    private fun sendNotificationsSwitchAnalyticsIfNeed(withSwitch: Boolean) {
        if (withSwitch) {
            if (!isShowSwitchAnalyticsEventSent) {
                analytics.notificationsSwitchShown()
                isShowSwitchAnalyticsEventSent = true
            }
        } else {
            isShowSwitchAnalyticsEventSent = false
        }
    }
    /**
     * The flag is cleared only after a whole pass maps no button, so mapping with no change never
     * sends it twice in a row.
     */
    private fun sendContinueButtonAnalyticsIfNeed(withContinueButton: Boolean, taskIndex: Int, task: QuestTask) {
        if (withContinueButton) {
            if (!isShowContinueAnalyticsEventSent) {
                analytics.continueButtonShown(taskIndex = taskIndex, points = task.prize.points)
                isShowContinueAnalyticsEventSent = true
            }
        } else {
            isShowContinueAnalyticsEventSent = false
        }
    }
}
