/*
 * Builds a multi-select challenge screen. onCreate reads the challengeInfoLabel and
 * challengeSelectInfo extras and styles the label through customizeText when
 * challengeCustomization is set. It passes both as arguments to a new
 * MultiSelectChallengeFragment, which is handed to c_2 with the challengeFragmentContainer id. The
 * inherited actionButton gets an h_2 listener built with this activity.
 */
package ru.lorvimex.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.vk.auth.ui.carousel.h_2;

import ru.melvilor.dmbonus.zoo.R;
import ru.lorvimex.tds.sdk.base.SdkChallengeActivity;
import ru.lorvimex.tds.sdk.fragment.MultiSelectChallengeFragment;

public class MultiSelectChallengeActivity extends SdkChallengeActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without customization the raw extra string is used unchanged.
        CharSequence charSequence = challengeCustomization != null ? customizeText(intent.getStringExtra("challengeInfoLabel"), challengeCustomization.labelCustomization, 0) : intent.getStringExtra("challengeInfoLabel");
        Bundle bundle2 = new Bundle();
        bundle2.putCharSequence("challengeInfoLabel", charSequence);
        bundle2.putParcelableArrayList("challengeSelectInfo", intent.getParcelableArrayListExtra("challengeSelectInfo"));
        MultiSelectChallengeFragment multiSelectChallengeFragment = new MultiSelectChallengeFragment();
        multiSelectChallengeFragment.setArguments(bundle2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getClass throws NullPointerException here if the fragment manager is null, before
        // anything is handed to c_2.
        fragmentManager.getClass();
        androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
        transaction.e(R.id.challengeFragmentContainer, multiSelectChallengeFragment, null);
        transaction.g();
        actionButton.setOnClickListener(new h_2(this, 1));
    }
}
