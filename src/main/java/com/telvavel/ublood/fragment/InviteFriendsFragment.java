/*
 * Shows the user's referral code and shares an invite message through the system chooser. onResume
 * asks OGDynamicLink for a short referral link, which arrives later through a callback, and the
 * click handler adds that link to the message if it has come back. Otherwise the handler adds a
 * Play Store URL built from the app's package name. The referralLink field is the only state the
 * two paths share.
 */
package com.telvavel.ublood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.firebase.OGDynamicLink;
import com.telvavel.ublood.firebase.ReferralShortLinkCreateListener;

public class InviteFriendsFragment extends Fragment {
    Button invitefrnds ;
    TextView textReferCode, textRefer, textReferralCode ;
    /**
     * Null until the short-link callback fires; it is read when the button is tapped, so a tap
     * before then shares the store link instead.
     */
    String  referralLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        invitefrnds  = view.findViewById(R.id.invite_frnds);
        textReferCode  = view.findViewById(R.id.textReferCode);
        textRefer  = view.findViewById(R.id.textRefer);
        textReferralCode  = view.findViewById(R.id.textReferralCode);
        textRefer.setText(Globals.languageData.refer_text);
        textReferralCode.setText(Globals.languageData.your_referral_code);
        invitefrnds.setText(Globals.languageData.invite_friend);
        invitefrnds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the share is caught and dropped with no
                // message to the user.
                try {
                    String message = "\n" + Globals.userData.name + " has referred you to join as a blood donor on UBlood. It's your chance to gift a second chance at someone's life!" +
                            " Signup with code " + Globals.userData.referralCode + " and save lives! More info - UBlood.com\n\n";

                    if(referralLink!=null){
                        message = message+referralLink;
                    }
                    else {
                        message = message + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "UBlood");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                    // createChooser asks the user to pick a target on every tap instead of reusing
                    // a default app.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch(Exception e) {
                }
            }
        });
        return view ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 1 of the shared title list is this screen's title.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(1));
        // Only a non-empty code is shown and turned into a link; an empty code leaves referralLink
        // null, so shares use the store URL. This runs on every resume, so each return to the
        // screen requests a new short link.
        if(Globals.userData.referralCode.length()>0){
            textReferCode.setText(Globals.userData.referralCode);
            OGDynamicLink ogDynamicLink = new OGDynamicLink(getActivity());
            ogDynamicLink.getShortUrl(OGDynamicLink.LINK_TYPE.REFERRAL_TYPE, Globals.userData.referralCode, new ReferralShortLinkCreateListener() {
                @Override
                public void onShortReferralLinkCreate(String referralShortLink) {
                    referralLink = referralShortLink;
                }
            });
        }

    }


}
