/*
 * Renders the placeholder for a request's current state: a loading indicator, an error view with a
 * reload action, or an empty-content message. When the status or state is Idle it draws nothing.
 * Four overloads share this shape. The first two take a flat status plus empty-state inputs,
 * either a button title or a ready button state. The third lets callers replace each state's
 * content slot, and the fourth reads everything from one State object. Each overload returns
 * before creating its Box when idle, so an idle request adds no container.
 */
package ru.melvilor.dmbonus.uikit.compose.request

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.empty.DmEmpty
import ru.melvilor.dmbonus.uikit.compose.loadingerror.DmLoadingError
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Композабл, отображающий в зависимости от DmRequestDefaults.Status разные стейты.
 * Кнопка в пустом стейте создаётся, только если задан [buttonTitle].
 */
@Composable
public fun DmRequest(
    modifier: Modifier = Modifier,
    status: DmRequestDefaults.Status,
    emptyImage: ImageValue.Res,
    title: String? = null,
    caption: String? = null,
    buttonTitle: String? = null,
    onButtonClick: (() -> Unit)? = null,
    onClickReload: () -> Unit
) {
    // Returning before Box means an Idle status emits no layout node, so the modifier's size,
    // padding or background is not applied either.
    if (status == DmRequestDefaults.Status.Idle) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Idle has already returned. Any other status that is not Empty, Error or Loading reaches
        // else and leaves the centered Box empty.
        when (status) {
            DmRequestDefaults.Status.Empty -> DmEmpty(
                image = emptyImage,
                itemTitle = title,
                itemCaption = caption,
                button = buttonTitle?.let {
                    // The button is built only when buttonTitle is non-null. onButtonClick is
                    // passed through unchanged. For example, buttonTitle "Retry" with
                    // onButtonClick left null still yields a button, but its onClick is null.
                    DmButtonDefaults.State(
                        caption = buttonTitle,
                        kind = DmButtonDefaults.Kind.Normal,
                        fill = DmButtonDefaults.Fill.PrimaryNone,
                        size = DmButtonDefaults.Size.Medium,
                        onClick = onButtonClick,
                    )
                }
            )
            // Only the reload callback reaches the error view here. Unlike the State-based
            // overloads, no onClick is passed.
            DmRequestDefaults.Status.Error -> DmLoadingError(
                onReload = onClickReload
            )
            DmRequestDefaults.Status.Loading -> DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Large,
                fill = DmLoadingIndicatorDefaults.Fill.Primary,
            )
            else -> Unit
        }
    }
}

/**
 * Композабл, отображающий в зависимости от DmRequestDefaults.Status разные стейты
 * с готовым стейтом кнопки для пустого стейта.
 */
@Composable
public fun DmRequest(
    modifier: Modifier = Modifier,
    status: DmRequestDefaults.Status,
    emptyImage: ImageValue.Res,
    title: String? = null,
    caption: String? = null,
    buttonState: DmButtonDefaults.State? = null,
    onClickReload: () -> Unit
) {
    if (status == DmRequestDefaults.Status.Idle) return
    Box(
      modifier = modifier,
      contentAlignment = Alignment.Center
    ) {
        // The branch order differs from the first overload, but each status maps to the same
        // component. Only the empty-state button input changes.
        when (status) {
            DmRequestDefaults.Status.Loading -> DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Large,
                fill = DmLoadingIndicatorDefaults.Fill.Primary,
            )
            // buttonState is forwarded as given. A null value gives DmEmpty no button.
            DmRequestDefaults.Status.Empty -> DmEmpty(
                image = emptyImage,
                itemTitle = title,
                itemCaption = caption,
                button = buttonState
            )
            DmRequestDefaults.Status.Error -> DmLoadingError(
                onReload = onClickReload
            )
            else -> Unit
        }
    }
}

/**
 * Композабл, отображающий в зависимости от DmRequestDefaults.Status разные стейты
 *
 * @param modifier [Modifier] composable
 * @param status текущий стейт (Loading, Error, Empty)
 * @param loading стейт загрузки
 * @param loadingContent контент загрузки
 * @param error стейт ошибки
 * @param errorContent контент ошибки
 * @param empty стейт отсутствия контента
 * @param emptyContent контент отсутствия контента
 */
@Composable
public fun DmRequest(
    modifier: Modifier = Modifier,
    status: DmRequestDefaults.Status,
    loading: DmRequestDefaults.State.Loading? = null,
    loadingContent: @Composable BoxScope.() -> Unit = {
        loading?.let {
            // The default slot draws only when loading is non-null. If status is Loading but
            // loading was not supplied, the Box stays empty. It centers itself with BoxScope.align
            // because the outer Box aligns TopStart.
            DmLoadingIndicator(
                modifier = Modifier.align(Alignment.Center),
                size = it.size,
                fill = it.fill,
                isEnabled = it.isEnabled
            )
        }
    },
    error: DmRequestDefaults.State.Error? = null,
    errorContent: @Composable BoxScope.() -> Unit = {
        error?.let {
            // The default error slot likewise renders nothing when error is null, even though
            // status is Error.
            DmLoadingError(
                modifier = Modifier.align(Alignment.Center),
                onClick = error.onClick,
                onReload = error.onClickReload
            )
        }
    },
    empty: DmRequestDefaults.State.Empty? = null,
    emptyContent: @Composable BoxScope.() -> Unit = {
        empty?.let {
            // Null text styles in the Empty state fall back to the theme's s135b for the title and
            // s100 for the caption.
            DmEmpty(
                modifier = Modifier.align(Alignment.Center),
                image = empty.image,
                itemTitle = empty.title,
                itemTitleTextStyle = empty.titleTextStyle ?: DmTheme.typography.s135b,
                itemCaption = empty.caption,
                itemCaptionTextStyle = empty.captionTextStyle ?: DmTheme.typography.s100,
                button = empty.button
            )
        }
    }
) {
    if (status == DmRequestDefaults.Status.Idle) return
    // TopStart alignment leaves placement to each slot. The default slots center themselves, while
    // a custom slot is drawn at the top-left unless it aligns itself.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only the slot matching the current status is invoked, so the other slot lambdas never
        // compose.
        when (status) {
            DmRequestDefaults.Status.Loading -> loadingContent()
            DmRequestDefaults.Status.Error -> errorContent()
            DmRequestDefaults.Status.Empty -> emptyContent()
            else -> Unit
        }
    }
}

/**
 * Композабл, отображающий в зависимости от DmRequestDefaults.State разные стейты
 *
 * @param modifier [Modifier] composable
 * @param state текущий стейт запроса
 */
@Composable
public fun DmRequest(
    modifier: Modifier = Modifier,
    state: DmRequestDefaults.State
) {
    // Idle is detected by type rather than equality, so any Idle instance skips rendering.
    if (state is DmRequestDefaults.State.Idle) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Each branch takes its inputs from the state's own fields. Empty uses the same s135b and
        // s100 fallbacks as the slot-based overload. Any other State subtype reaches else and
        // leaves the Box empty.
        when (state) {
            is DmRequestDefaults.State.Loading -> DmLoadingIndicator(
                size = state.size,
                fill = state.fill,
                isEnabled = state.isEnabled
            )
            is DmRequestDefaults.State.Error -> DmLoadingError(
                onClick = state.onClick,
                onReload = state.onClickReload
            )
            is DmRequestDefaults.State.Empty -> DmEmpty(
                image = state.image,
                itemTitle = state.title,
                itemTitleTextStyle = state.titleTextStyle ?: DmTheme.typography.s135b,
                itemCaption = state.caption,
                itemCaptionTextStyle = state.captionTextStyle ?: DmTheme.typography.s100,
                button = state.button
            )
            else -> Unit
        }
    }
}

/**
 * The preview passes only loadingContent. loading stays null, which would matter only to the
 * default slot that this lambda replaces.
 */
@Preview
@Composable
private fun RequestDefault() {
    DmTheme {
        DmRequest(
            status = DmRequestDefaults.Status.Loading,
            loadingContent = {
                DmLoadingIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    size = DmLoadingIndicatorDefaults.Size.Large,
                    fill = DmLoadingIndicatorDefaults.Fill.Primary,
                )
            }
        )
    }
}
