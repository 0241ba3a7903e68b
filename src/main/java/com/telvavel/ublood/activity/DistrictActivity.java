/*
 * Builds one state's district list from the shared Globals.statesList rather than from the
 * network, so the list has rows only once that shared list has been filled. Each change to the
 * search box rebuilds filteredData from districtList and hands it to the adapter. A tap returns
 * the tapped entry of filteredData to the caller. With no state code the screen closes at once
 * with an error toast and sets no result, so the caller sees a cancelled result.
 */
package com.telvavel.ublood.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.DistrictAdapter;
import com.telvavel.ublood.interfaces.OnItemClickListener;
import com.telvavel.ublood.parsing.EDistrict;
import com.telvavel.ublood.parsing.EStates;

import java.util.ArrayList;

/**
 * Lets the user pick a district of the state given by the "stateCode" extra, filtered by a search
 * box, and returns it with result code 103.
 */
public class DistrictActivity extends AppCompatActivity implements OnItemClickListener {

    RecyclerView recyclerView;
    SearchView searchView;
    DistrictAdapter adapter;
    TextView textHeader;
    ImageView imageBack;
    /**
     * All districts of the chosen state, and the part of them the adapter shows.
     */
    ArrayList<EDistrict> districtList = new ArrayList<>();
    /**
     * The same list object the adapter was built with; it is cleared and refilled in place, never
     * reassigned.
     */
    ArrayList<EDistrict> filteredData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without the extra also yields -1.
        int stateCode = getIntent().getIntExtra("stateCode", -1);
        // -1 means no state has been picked yet, and districts only exist within a state.
        if (stateCode == -1) {
            Toast.makeText(this, Globals.languageData.errorState, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Reuses the activity_blood_component layout, so the view ids looked up below must exist
        // in it.
        setContentView(R.layout.activity_blood_component);

        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.searchView);
        textHeader = findViewById(R.id.textheader);
        imageBack = findViewById(R.id.imageBack);

        textHeader.setText(Globals.languageData.selectDistrict);
        searchView.setQueryHint(Globals.languageData.searchDistrict);

        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // getDrawable may return null, in which case the divider keeps its default drawable.
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(divider);

        // Every state with a matching code adds its districts, so a code listed twice merges both
        // lists.
        for (EStates eStates : Globals.statesList) {
            // A state sent without districts has a null list.
            if (eStates.state_code == stateCode && eStates.districtList != null) {
                districtList.addAll(eStates.districtList);
            }
        }
        // A full copy at the start, so every district shows before any search.
        filteredData.addAll(districtList);
        adapter = new DistrictAdapter(this, filteredData, this);
        recyclerView.setAdapter(adapter);

        imageBack.setOnClickListener(view -> finish());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each keystroke, not only on submit.
                searchData(newText);
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match on the district name; an empty query restores the list.
     */
    public void searchData(String searchText) {
        filteredData.clear();
        for (EDistrict district : districtList) {
            // Both sides are lower-cased, so the query "NAG" matches "Nagpur". A district with a
            // null name appears only for an empty query.
            if (searchText.isEmpty() || (district.district_name != null && district.district_name.toLowerCase().contains(searchText.toLowerCase()))) {
                filteredData.add(district);
            }
        }
        // filteredData was cleared and refilled above, so the adapter is handed the same list
        // object with new contents.
        adapter.updateList(filteredData);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // position indexes filteredData, the list on screen, not districtList. For example, after
        // searching "pur", row 0 may be the fifth district of the state, and this extra is still
        // 0.
        intent.putExtra("district", position);
        intent.putExtra("districtId", filteredData.get(position).district_code);
        intent.putExtra("districtName", filteredData.get(position).district_name);
        // 103 is the result code the caller has to match to read the district extras.
        setResult(103, intent);
        finish();
    }
}
