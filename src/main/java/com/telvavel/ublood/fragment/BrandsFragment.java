/*
 * Shows the brand list by reusing HomeFragment's static bannerImageList instead of fetching
 * anything. onCreateView only binds the RecyclerView. onResume sets the title of the shared
 * toolbar and attaches a fresh BrandAdapter whenever that list is non-null and non-empty, so the
 * screen reflects whatever HomeFragment last loaded.
 */
package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.BrandAdapter;

public class BrandsFragment extends Fragment
{
   public BrandsFragment()
    {
        // Required empty public constructor
    }

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment

        View view= inflater.inflate(R.layout.fragment_brand,container,false);
        recyclerView=view.findViewById(R.id.brandRecyclerView);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MainActivity.toolbar.setTitle(Globals.languageData.home_brand);

        // If HomeFragment has not filled the list, no adapter is set here and the RecyclerView
        // stays as it was.
        if(HomeFragment.bannerImageList!=null &&HomeFragment.bannerImageList.size()>0)
        {
            BrandAdapter adapter=new BrandAdapter(getActivity(), HomeFragment.bannerImageList);
            recyclerView.setAdapter(adapter);
        }


    }
}
