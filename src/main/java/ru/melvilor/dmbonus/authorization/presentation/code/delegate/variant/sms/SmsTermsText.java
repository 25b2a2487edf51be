/*
 * Builds the secondary text state for the SMS code screen. The presenter's get-new-code text
 * becomes one clickable link, and tapping it resends the code for the stored auth type and source
 * text. The presenter's timer text mapper then wraps the spanned string into a text item state,
 * and each invoke builds a fresh string and click handler.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel;
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper;
import ru.melvilor.dmbonus.utils.DpRectPresets;
import ru.melvilor.dmbonus.utils.SpannableUtils;

public final class SmsTermsText implements Function0 {
    public final SmsCodeViewModel presenter;
    public final AuthTypeModel authType;
    public final String sourceText;

    public SmsTermsText(SmsCodeViewModel presenter, AuthTypeModel authType, String sourceText) {
        this.presenter = presenter;
        this.authType = authType;
        this.sourceText = sourceText;
    }

    @Override
    public final Object invoke() {
        SmsCodeViewModel presenter = this.presenter;
        // Throws NullPointerException here if the presenter is null, before any text is built.
        presenter.getClass();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ResendCodeClick resendClick = new ResendCodeClick(presenter, authType, sourceText);
        SpannableUtils.LinkClickSpan linkSpan = new SpannableUtils.LinkClickSpan(resendClick);
        // The builder is still empty, so the span runs from zero to the end of the appended text
        // and covers all of it.
        int length = builder.length();
        builder.append(presenter.getNewCodeText);
        builder.setSpan(linkSpan, length, builder.length(), 17);
        SpannedString string = new SpannedString(builder);
        return DmTextItemStateMapper.createSecondaryTextState(presenter.timerTextMapper, string, 8388611, DpRectPresets.presetRect008, 8);
    }
}
