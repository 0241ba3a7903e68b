package com.telvavel.ublood.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.StateAdapter;
import com.telvavel.ublood.interfaces.OnItemClickListener;
import com.telvavel.ublood.parsing.EStates;

import java.util.ArrayList;

/**
 * Lets the user pick a state from Globals.statesList, filtered by a search box, and returns it
 * with result code 102.
 */
public class StateActivity extends AppCompatActivity implements OnItemClickListener {

    RecyclerView recyclerView;
    SearchView searchView;
    StateAdapter adapter;
    TextView textHeader;
    ImageView imageBack;
    /**
     * What the adapter shows, so a click position indexes into this list.
     */
    ArrayList<EStates> filteredData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_component);

        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.searchView);
        textHeader = findViewById(R.id.textheader);
        imageBack = findViewById(R.id.imageBack);

        textHeader.setText(Globals.languageData.selectState);
        searchView.setQueryHint(Globals.languageData.searchState);

        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(divider);

        filteredData.addAll(Globals.statesList);
        // The adapter gets the filtered copy, so the shared list is never changed here.
        adapter = new StateAdapter(this, filteredData, this);
        recyclerView.setAdapter(adapter);

        imageBack.setOnClickListener(view -> finish());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchData(newText);
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match on the state name; an empty query restores the full list.
     */
    public void searchData(String searchText) {
        filteredData.clear();
        for (EStates eStates : Globals.statesList) {
            if (searchText.isEmpty() || (eStates.state_name != null && eStates.state_name.toLowerCase().contains(searchText.toLowerCase()))) {
                filteredData.add(eStates);
            }
        }
        adapter.updateList(filteredData);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("state", position);
        // BloodBankFragment sends stateId as the state code and passes it on to DistrictActivity.
        intent.putExtra("stateId", filteredData.get(position).state_code);
        intent.putExtra("stateName", filteredData.get(position).state_name);
        setResult(102, intent);
        finish();
    }
}
