/*
 * Builds the secondary text state for the WhatsApp code screen. The owner's send title becomes one
 * clickable link, and tapping it resends the code for the stored auth type and phone. The spanned
 * string is then wrapped by the owner's timer text mapper with a gravity value and the 008 rect
 * preset.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel;
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper;
import ru.melvilor.dmbonus.utils.DpRectPresets;
import ru.melvilor.dmbonus.utils.SpannableUtils;

public final class WhatsAppTermsText implements Function0 {
    public final WhatsAppCodeViewModel owner;
    public final AuthTypeModel authType;
    public final String phone;

    public WhatsAppTermsText(WhatsAppCodeViewModel owner, AuthTypeModel authType, String phone) {
        this.owner = owner;
        this.authType = authType;
        this.phone = phone;
    }

    @Override
    public final Object invoke() {
        WhatsAppCodeViewModel owner = this.owner;
        // Throws NullPointerException when the owner is null, before the builder is created.
        owner.getClass();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ResendCodeClickAction resendClick = new ResendCodeClickAction(owner, authType, phone);
        SpannableUtils.LinkClickSpan linkSpan = new SpannableUtils.LinkClickSpan(resendClick);
        // This is zero because the builder is still empty, so the link spans exactly the appended
        // send title.
        int length = builder.length();
        builder.append(owner.sendTitle);
        builder.setSpan(linkSpan, length, builder.length(), 17);
        SpannedString string = new SpannedString(builder);
        return DmTextItemStateMapper.createSecondaryTextState(owner.timerTextMapper, string, 8388611, DpRectPresets.presetRect008, 8);
    }
}
