/*
 * Builds the clickable phone-number line for the confirm-call screen as a Kotlin no-argument
 * function. It appends the delegate's phone text and marks all of it with a link span whose action
 * is a ConfirmCallClickAction carrying linkText. The frozen text then goes to the delegate's timer
 * text mapper to become a secondary text state.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper;
import ru.melvilor.dmbonus.utils.DpRectPresets;
import ru.melvilor.dmbonus.utils.SpannableUtils;

public final class CallCodeSpannableText implements Function0 {

    public final AuthConfirmCallCodeTimerDelegate delegate;

    public final String linkText;

    public CallCodeSpannableText(AuthConfirmCallCodeTimerDelegate viewModel, String linkText) {
        this.delegate = viewModel;
        this.linkText = linkText;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AuthConfirmCallCodeTimerDelegate authConfirmCallCodeTimerDelegate = this.delegate;
        // Throws NullPointerException here if the delegate is null, before any text is built.
        authConfirmCallCodeTimerDelegate.getClass();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableUtils.LinkClickSpan linkClickSpan = new SpannableUtils.LinkClickSpan(new ConfirmCallClickAction(authConfirmCallCodeTimerDelegate, this.linkText));
        // The builder is still empty, so start is 0 and the span covers exactly the phone text;
        // with 11 characters of phone text, it runs from 0 to 11.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(authConfirmCallCodeTimerDelegate.getPhoneText());
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(linkClickSpan, length, spannableStringBuilder.length(), 17);
        // SpannedString fixes the text and its span before the mapper receives it.
        return authConfirmCallCodeTimerDelegate.getTimerTextMapper().createSecondaryTextState(new SpannedString(spannableStringBuilder), 17, DpRectPresets.INSTANCE.getPresetRect001());
    }
}
