/*
 * Lets the user pick a blood component from Globals.eBloodTypeList, filtering the rows by name as
 * they type, and returns the pick to the calling activity. filteredData holds the rows on screen:
 * searchData rebuilds it on each query change and passes it to the adapter, and onItemClick reads
 * the tapped position from it, so the two must stay in step. The choice goes back as position,
 * name and type_id extras.
 */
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
import com.telvavel.ublood.R;
import com.telvavel.ublood.adapters.BloodComponentAdapter;
import com.telvavel.ublood.interfaces.OnItemClickListener;
import com.telvavel.ublood.parsing.EBloodType;

import java.util.ArrayList;

public class BloodComponentActivity extends AppCompatActivity implements OnItemClickListener {

    RecyclerView recyclerView;
    SearchView searchView;
    BloodComponentAdapter adapter;
    TextView textHeader;
    ImageView imageBack;
    ArrayList<EBloodType> filteredData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_component);

        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.searchView);
        textHeader = findViewById(R.id.textheader);
        imageBack = findViewById(R.id.imageBack);

        textHeader.setText(Globals.languageData.selectBloodComponent);
        searchView.setQueryHint(Globals.languageData.searchBloodComponent);

        DividerItemDecoration divider = new DividerItemDecoration(
                recyclerView.getContext(),
                DividerItemDecoration.VERTICAL
        );
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider); // Your custom drawable

        // The default divider is kept if the drawable cannot be loaded.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(divider);

        // Starts as the full list so tap positions match the rows before any search.
        filteredData.addAll(Globals.eBloodTypeList);
        // The adapter starts on the global list; searchData later hands it filteredData through
        // updateList.
        adapter = new BloodComponentAdapter(this, Globals.eBloodTypeList ,this);
        recyclerView.setAdapter(adapter);

        imageBack.setOnClickListener(view -> finish());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already run on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchData(newText);
                return false;
            }
        });

    }

    public void searchData(String searchText) {
        filteredData.clear();
        // An empty query restores every item.
        if (searchText.isEmpty()) {
            filteredData.addAll(Globals.eBloodTypeList);
        } else {
            for (EBloodType eBloodType : Globals.eBloodTypeList) {
                // Case-insensitive substring match: a query "LAT" keeps any name containing "lat"
                // in any case.
                if (eBloodType.name.toLowerCase().contains(searchText.toLowerCase())) {
                    filteredData.add(eBloodType);
                }
            }
        }
        adapter.updateList(filteredData);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // position indexes filteredData, not the global list, so after a search it can differ from
        // the item's place in Globals.eBloodTypeList.
        intent.putExtra("bloodComponent",position);

        if(filteredData!=null){
            intent.putExtra("bloodComponentName",filteredData.get(position).name);
            intent.putExtra("bloodComponentId",filteredData.get(position).type_id);
        }
        // Result code 101, not RESULT_OK, so the caller has to check for 101.
        setResult(101, intent);
        finish();
    }
}
