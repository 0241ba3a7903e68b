/*
 * Lists two KR4ALL offerings, each with an icon, a title and a description, in a RecyclerView. The
 * texts come from Globals.languageData when it holds the customer title, and from built-in English
 * strings when it does not. If languageData itself is null, no adapter is set and the list stays
 * empty. openKr4All launches the KR4ALL customer app when it is installed and otherwise opens its
 * store page.
 */
package com.telvavel.ublood.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.KR4AllAdapter;

public class Kr4AllFragment extends Fragment {
    RecyclerView recyclerView;


    public Kr4AllFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kr4all, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewKr4All);

        // The three arrays passed to the adapter are matched by index: entry 0 is the
        // doctor/customer item and entry 1 the pharmacy item.
        int images[] = {R.drawable.doctor, R.drawable.pharmacy};
        if (Globals.languageData != null ) {

               // Only the customer title is checked for null; the pharmacy title and both
               // descriptions are passed as they are.
               if( Globals.languageData.kr4all_customer!= null) {

                   String[] titles = {Globals.languageData.kr4all_customer,
                           Globals.languageData.kr4ll_pharmacy};
                   String[] descriptions = {Globals.languageData.customer_description, Globals.languageData.pharmacy_description};
                   KR4AllAdapter adapter = new KR4AllAdapter(getActivity(), titles, descriptions, images);
                   recyclerView.setAdapter(adapter);
               }
                else {

                   String[] titles = {"KR4ALL - Discover Healthcare services near you",
                           "KR4ALL Pharmacy - Create Online Medical Store"};
                   String[] descriptions  = {"KR4ALL is India’s Health care services "+
                           "aggregator platform that helps you find and discover the best healthcare facilities near you and " +
                           "your family. You can connect securely anytime, anywhere with doctors 24*7 available just for you.",
                           "KR4ALL pharmacy app is the first app " +
                                   "for pharmacists that allow you to sell prescription medicine to online customers near you." +
                                   "Its Simple !! Register with KR4ALL, get verified and start selling medicines in less than 24 hours through your online pharmacy."};
                   KR4AllAdapter adapter = new KR4AllAdapter(getActivity(), titles, descriptions, images);
                   recyclerView.setAdapter(adapter);
               }

            }

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fixed title, not taken from the language data.
        MainActivity.toolbar.setTitle("KR4ALL");
    }


    public void openKr4All() {
        try {
            // getLaunchIntentForPackage returns null when no launchable app has that package;
            // startActivity then throws, and the catch below falls back to the store.
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.kr4all.customer");
            getActivity().startActivity(launchIntent);//null pointer check in case package name was not found

        } catch (Exception e) {
            e.printStackTrace();
            // A market: URI is handled by an installed store app; if none can handle it,
            // ActivityNotFoundException leads to the toast.
            Uri marketUri = Uri.parse("market://details?id=com.kr4all.customer");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                getActivity().startActivity(marketIntent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }
}
