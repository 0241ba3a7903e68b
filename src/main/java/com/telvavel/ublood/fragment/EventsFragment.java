/*
 * Shows events loaded from the server, with a back button that leaves the host activity.
 * onCreateView binds the views, calls getEventData when Globals.isOnline allows it, and wires the
 * back button. getEventData posts the user id through Globals.POST. On success it either fills the
 * RecyclerView or, when no events came back, shows noDataLayout. Both callbacks return early once
 * the fragment has no activity.
 */
package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.EventAdapter;
import com.telvavel.ublood.parsing.Events;
import com.telvavel.ublood.urls.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsFragment extends Fragment
{

    Button buttonBack;

    public EventsFragment()
    {
        // Required empty public constructor
    }
    RecyclerView recyclerView;
    LinearLayout noDataLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_events, container, false);

        recyclerView=view.findViewById(R.id.recyclerView_events);
        noDataLayout=view.findViewById(R.id.noDataLayout);
        buttonBack=view.findViewById(R.id.btn_back);

        if (Globals.isOnline(requireActivity()))
        {
            getEventData();
        }
        else
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();

        // Finishes the whole host activity rather than popping this fragment.
        buttonBack.setOnClickListener(v -> getActivity().finish());
       return view;
    }
    ArrayList<Events> eventsArrayList;

    private void getEventData()
    {
        // No extra headers are sent; the user id goes as the single parameter "id".
        HashMap<String,String> headers=new HashMap<>();

        HashMap<String,String> params=new HashMap<>();
        params.put("id", Globals.userId);

        Globals.POST(Constants.EVENTS, headers, params, new Globals.VolleyCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                // The user may have left the screen while the reply was on its way.
                if (getActivity() == null)
                {
                    return;
                }
                try
                {
                    JSONObject jsonObject=new JSONObject(result);

                    // A reply with any other status_code leaves the list and the empty view as
                    // they were.
                    if(jsonObject.getInt("status_code")==200)
                    {
                        JSONArray jsonEvents=jsonObject.getJSONObject("data").getJSONArray("events");
                        // A new list is built for each reply, so a later load replaces the events
                        // rather than appending to them.
                        eventsArrayList=new ArrayList<>();

                        for (int i=0;i<jsonEvents.length();i++)
                        {
                            Events events=new Events(jsonEvents.getJSONObject(i));
                            eventsArrayList.add(events);
                        }

                        // After a 200 reply, exactly one of the list and noDataLayout is visible.
                        if(eventsArrayList.size()>0)
                        {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            EventAdapter eventAdapter=new EventAdapter(getActivity(),eventsArrayList);
                            recyclerView.setAdapter(eventAdapter);
                        }
                        else
                        {
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Catches any exception from parsing, from missing keys or from the Events
                    // constructor, and shows one generic toast for all of them.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result)
            {
                if (getActivity() == null)
                {
                    return;
                }
                // The text that Globals passes to onFail is shown to the user unchanged.
                Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set on every resume because the toolbar is a static shared with the other fragments.
        MainActivity.toolbar.setTitle("Events");
    }
}
