/*
 * Builds a single-select challenge screen. onCreate reads the challengeInfoLabel extra, styled by
 * customizeText when challengeCustomization is set, and the challengeSelectInfo list. It passes
 * both as arguments to a new SingleSelectChallengeFragment, which is handed to c_2 with the
 * challengeFragmentContainer id. actionButton gets an a_2 listener built with this activity.
 */
package ru.lorvimex.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import ru.melvilor.dmbonus.zoo.R;
import ru.lorvimex.tds.sdk.base.SdkChallengeActivity;
import ru.lorvimex.tds.sdk.fragment.SingleSelectChallengeFragment;

public class SingleSelectChallengeActivity extends SdkChallengeActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without customization the raw extra string is used unchanged.
        CharSequence charSequence = challengeCustomization != null ? customizeText(intent.getStringExtra("challengeInfoLabel"), challengeCustomization.labelCustomization, 0) : intent.getStringExtra("challengeInfoLabel");
        SingleSelectChallengeFragment singleSelectChallengeFragment = new SingleSelectChallengeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putCharSequence("challengeInfoLabel", charSequence);
        // The list is copied into the arguments as is; a missing extra puts null under the key.
        bundle2.putParcelableArrayList("challengeSelectInfo", intent.getParcelableArrayListExtra("challengeSelectInfo"));
        singleSelectChallengeFragment.setArguments(bundle2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getClass throws NullPointerException if the fragment manager is null.
        fragmentManager.getClass();
        androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
        transaction.e(R.id.challengeFragmentContainer, singleSelectChallengeFragment, null);
        transaction.g();
        actionButton.setOnClickListener(new com.vk.auth.ui.checkaccess.a_2(this, 1));
    }
}
