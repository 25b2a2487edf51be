/*
 * Builds a free-text challenge screen. onCreate passes the challengeInfoLabel extra, styled by
 * customizeText when challengeCustomization is set, to a new TextChallengeFragment. That fragment
 * is handed to c_2 with the challengeFragmentContainer id, and actionButton gets a b_2 listener.
 * onStart then colors the challengeData EditText from the color customization.
 */
package ru.lorvimex.tds.sdk.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import ru.melvilor.dmbonus.zoo.R;
import ru.lorvimex.tds.sdk.base.SdkBaseActivity;
import ru.lorvimex.tds.sdk.base.SdkChallengeActivity;
import ru.lorvimex.tds.sdk.fragment.TextChallengeFragment;
import ru.lorvimex.tds.sdk.ui.customization.ChallengeCustomization;
import ru.lorvimex.tds.sdk.ui.customization.ColorCustomization;

public class TextChallengeActivity extends SdkChallengeActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        ChallengeCustomization customization = challengeCustomization;
        CharSequence charSequence = intent.getStringExtra("challengeInfoLabel");
        if (customization != null) {
            charSequence = customizeText(charSequence, challengeCustomization.labelCustomization, 0);
        }
        TextChallengeFragment textChallengeFragment = new TextChallengeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putCharSequence("challengeInfoLabel", charSequence);
        textChallengeFragment.setArguments(bundle2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
        transaction.e(R.id.challengeFragmentContainer, textChallengeFragment, null);
        transaction.g();
        actionButton.setOnClickListener(new com.vk.auth.ui.checkaccess.b_2(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each check below returns early, so a missing field, customization or color customization
        // leaves the field unstyled.
        EditText editText = (EditText) findViewById(R.id.challengeData);
        if (editText == null) {
            return;
        }
        ChallengeCustomization customization = challengeCustomization;
        if (customization == null) {
            return;
        }
        ColorCustomization colorCustomization = customization.colorCustomization;
        if (colorCustomization == null) {
            return;
        }
        // A null tint is treated as empty, and an empty tint leaves the background tint alone; for
        // example "#FF0000" becomes a one-color ColorStateList used for every state, while text
        // Color.parseColor cannot read throws IllegalArgumentException.
        String str = colorCustomization.tintColor;
        if (str == null) {
            str = "";
        }
        if (!str.isEmpty()) {
            editText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(str)));
        }
        // Runs whether or not a tint was set, so the rest of the color customization still reaches
        // the field.
        SdkBaseActivity.applyColorCustomization(editText, colorCustomization);
    }
}
