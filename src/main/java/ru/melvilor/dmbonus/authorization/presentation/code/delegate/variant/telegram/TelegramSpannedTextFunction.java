/*
 * One Function0 implementation serves two unrelated lambdas, chosen by the kind value. Kind 0
 * builds a Telegram resend link tinted with the view model's secondary colour. Every other kind
 * submits the removal of a list of favourite categories and tracks it through the delegate's
 * request state. The owner, payload and extra fields are cast to different types in each branch,
 * so a wrong combination for the chosen kind throws ClassCastException in invoke.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;



import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel;
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper;
import ru.melvilor.dmbonus.basepresentation.BaseDelegate;
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel;
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel;
import ru.melvilor.dmbonus.favoritescategories.domain.usecase.RemoveFavoriteCategoriesUseCase;
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.AllowedCategoriesDelegate;
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.ShowIdleLambda;
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.ShowProgressLambda;
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.SubmitSelectionCoroutine;
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.UpdateCategoriesCoroutine;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.utils.DpRectPresets;
import ru.melvilor.dmbonus.utils.SpannableUtils;
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams;
import ru.melvilor.dmbonus.utils.domain.Result2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

public final class TelegramSpannedTextFunction implements Function0 {
    /**
     * Zero selects the resend-text branch; any other value selects the category submit branch.
     */
    public final int kind;
    public final BaseDelegate owner;
    /**
     * Holds the auth type for kind 0, or the source favourite category list model for other kinds.
     */
    public final Object payload;
    /**
     * Holds the phone string for kind 0, or the list of FavoriteCategoryModel for other kinds.
     */
    public final Object extra;

    public TelegramSpannedTextFunction(BaseDelegate owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the shared lambdas this instance represents
        switch (kind) {
            case 0: {
                TelegramCodeTimerViewModel viewModel = (TelegramCodeTimerViewModel) this.owner;
                AuthTypeModel authType = (AuthTypeModel) this.payload;
                String phone = (String) this.extra;
                viewModel.getClass();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                ResendCodeClickAction resendClick = new ResendCodeClickAction(viewModel, authType, phone);
                int secondaryColor = viewModel.getSecondaryColor();
                ForegroundColorSpan span = new ForegroundColorSpan(secondaryColor);
                // Both starts are read from the still empty builder, so both are zero and the
                // colour span and the link span cover the same range, the whole send title.
                int length = builder.length();
                SpannableUtils.LinkClickSpan linkSpan = new SpannableUtils.LinkClickSpan(resendClick);
                int length1 = builder.length();
                builder.append(viewModel.getSendTitle());
                builder.setSpan(linkSpan, length1, builder.length(), 17);
                builder.setSpan(span, length, builder.length(), 17);
                SpannedString string = new SpannedString(builder);
                // The mapper turns the spanned title into a secondary text item state, using the
                // given gravity and the 008 rect preset.
                return viewModel.getTimerTextMapper().createSecondaryTextState(string, 8388611, DpRectPresets.INSTANCE.getPresetRect008());
            }
            default: {
                AllowedCategoriesDelegate delegate = (AllowedCategoriesDelegate) this.owner;
                FavoriteCategoryListModel sourceModel = (FavoriteCategoryListModel) this.payload;
                List categories = (List) this.extra;
                // ignore repeated submits while a request is already running
                if (!(delegate.getRequestState() instanceof RequestState.Progress)) {
                    // Collects only the category ids, in list order, into a list sized to the
                    // input; an empty input still sends a request with no ids.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                    Iterator iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        list.add(((FavoriteCategoryModel) iterator.next()).getId());
                    }
                    RemoveFavoriteCategoriesUseCase.RemoveFavoriteCategoriesParams params = new RemoveFavoriteCategoriesUseCase.RemoveFavoriteCategoriesParams(list);
                    // The use case returns a cold flow of results, and nothing runs until launchIn
                    // below collects it.
                    Flow<Result2<Unit>> resultFlow = delegate.getSubmitFavoritesCategoriesUseCase().execute(params, GeneralExceptionHandlerParams.Companion.getDEFAULT());
                    // flatMapConcat maps each result into the flow built by
                    // UpdateCategoriesCoroutine and collects those flows one at a time, in order.
                    Flow updateFlow = FlowKt.flatMapConcat((Flow) resultFlow, (kotlin.jvm.functions.Function2) new UpdateCategoriesCoroutine(delegate));
                    SubmitSelectionCoroutine submitCoroutine = new SubmitSelectionCoroutine(delegate, categories);
                    Flow submitFlow = FlowKt.onEach(updateFlow, submitCoroutine);
                    ShowProgressLambda progressLambda = new ShowProgressLambda(delegate, sourceModel, categories);
                    // onStart runs the progress lambda before upstream collection begins, and
                    // onCompletion runs the idle lambda when the flow ends, whether normally, with
                    // an error or by cancellation.
                    Flow progressFlow = FlowKt.onStart(submitFlow, progressLambda);
                    ShowIdleLambda idleLambda = new ShowIdleLambda(delegate, sourceModel, categories);
                    // launchIn starts collection in the delegate's scope and returns at once, so
                    // invoke returns before the request finishes; cancelling that scope cancels
                    // the submission.
                    FlowKt.launchIn(FlowKt.onCompletion(progressFlow, idleLambda), delegate.getDelegateScope());
                }
                // Returned both after launching the submit and when the guard skips it.
                return Unit.INSTANCE;
            }
        }
    }
}
