package com.telvavel.ublood.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.activity.databinding.ActivityPlasmaBinding;
import com.telvavel.ublood.adapters.PlasmaViewPagerAdapter;

/**
 * Home of the plasma sign-in: two tabs, plasma donor registration and plasma request.
 */
public class PlasmaActivity extends AppCompatActivity {

    ActivityPlasmaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlasmaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The pages are fragments held by this activity's support fragment manager; the adapter
        // decides how many tabs there are and in what order.
        binding.viewPager.setAdapter(new PlasmaViewPagerAdapter(getSupportFragmentManager()));
        // The tab titles come from the adapter's page titles.
        binding.tabs.setupWithViewPager(binding.viewPager);
    }
}
