package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.theme.DmColorBase;

/**
 * Returns one of three objects chosen by variant. Any value other than 0 or 1 gives the default
 * border color.
 */
public final class MokkaPaymentInfoInitializer implements Function0 {
    public final int variant;

    public MokkaPaymentInfoInitializer(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        switch (variant) {
            default:
                return DmColorBase.defaultFocus();
            case 1:
                // A new formatter on every call. The quoted Z is literal text, so the time is
                // written in UTC, with ASCII digits.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format;
            case 0:
                return new RecyclerAdapter();
        }
    }
}
