/*
 * Shows a titled list of events, taken from two static fields that other code must fill before
 * this view is created. When the list is empty, neither the title nor an adapter is set, so the
 * screen keeps its layout's default text and an empty list.
 */
package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.EventDataAdapter;
import com.telvavel.ublood.parsing.EventsData;

import java.util.ArrayList;

public class EventsListFragment extends Fragment {


    public EventsListFragment() {

        // Required empty public constructor
    }

    RecyclerView recyclerView;
    /**
     * Static, so the title outlives any one fragment instance and is read only when the view is
     * created.
     */
    public static String eventTitle="";
    TextView textTitle;
    public static ArrayList<EventsData> eventsArrayList = new ArrayList<>() ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_events_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView_events) ;
        textTitle = view.findViewById(R.id.text_category);
        // With no events, no adapter is attached.
        if(eventsArrayList.size()>0){
            textTitle.setText(eventTitle);
            EventDataAdapter adapter =new EventDataAdapter(getActivity(),eventsArrayList);
            recyclerView.setAdapter(adapter);
        }

        return view ;

    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toolbar.setTitle("Events");
    }
}
