/*
 * Builds an out-of-band challenge screen. onCreate reads the info text, additional info and info
 * label extras, and runs each through customizeText when challengeCustomization is set. It passes
 * them as arguments to a new OutOfBandChallengeFragment, which is handed to c_2 with the
 * challengeFragmentContainer id. The label goes in only for message version V2_1_0, and the action
 * button gets an i_2 listener built with this activity.
 */
package ru.lorvimex.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.vk.auth.ui.carousel.i_2;

import ru.melvilor.dmbonus.zoo.R;
import ru.lorvimex.tds.sdk.base.SdkChallengeActivity;
import ru.lorvimex.tds.sdk.fragment.OutOfBandChallengeFragment;
import ru.lorvimex.tds.sdk.protocol.MessageVersion;

public class OutOfBandChallengeActivity extends SdkChallengeActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("messageVersion");
        CharSequence charSequence = challengeCustomization != null ? customizeText(intent.getStringExtra("challengeInfoText"), challengeCustomization.labelCustomization, 0) : intent.getStringExtra("challengeInfoText");
        CharSequence charSequence2 = challengeCustomization != null ? customizeText(intent.getStringExtra("challengeAddInfo"), challengeCustomization.labelCustomization, 0) : intent.getStringExtra("challengeAddInfo");
        // The label differs from the other two texts only in the last customizeText argument, 1
        // instead of 0.
        CharSequence charSequence3 = challengeCustomization != null ? customizeText(intent.getStringExtra("challengeInfoLabel"), challengeCustomization.labelCustomization, 1) : intent.getStringExtra("challengeInfoLabel");
        OutOfBandChallengeFragment outOfBandChallengeFragment = new OutOfBandChallengeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putCharSequence("challengeInfoText", charSequence);
        bundle2.putCharSequence("challengeAddInfo", charSequence2);
        // Calling equals on the constant avoids a NullPointerException when messageVersion is
        // missing; a null or any other version leaves challengeInfoLabel out of the fragment
        // arguments.
        if (MessageVersion.V2_1_0.strValue.equals(stringExtra)) {
            bundle2.putCharSequence("challengeInfoLabel", charSequence3);
        }
        outOfBandChallengeFragment.setArguments(bundle2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getClass throws NullPointerException if the fragment manager is null.
        fragmentManager.getClass();
        androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
        transaction.e(R.id.challengeFragmentContainer, outOfBandChallengeFragment, null);
        transaction.g();
        actionButton.setOnClickListener(new i_2(this, 4));
    }
}
