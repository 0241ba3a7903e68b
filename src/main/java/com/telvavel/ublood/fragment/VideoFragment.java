/*
 * Lists videos fetched from the server and plays the tapped one in an inline player. onCreateView
 * passes the layout's list, player and progress bar to the static load. load posts a metaData
 * request for one key and, on status 200, wraps each element of data.<key> in an Influencer for a
 * VideoAdapter whose tap callback shows and starts the player. Any reply or error hides the
 * progress bar, and a non-200 reply shows the server's message as a toast.
 */
package com.telvavel.ublood.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.FragmentVideoBinding;
import com.telvavel.ublood.adapters.VideoAdapter;
import com.telvavel.ublood.parsing.Influencer;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The influencer-videos tab of BlogsUsaverAdapter: the videos of the getMetaDataList key
 * "influencers" (parsing.Influencer); a tapped one plays in the tab's player.
 */
public class VideoFragment extends Fragment {

    public VideoFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVideoBinding binding = FragmentVideoBinding.inflate(inflater, container, false);
        load(this, "influencers", binding.videoList, binding.videoView, binding.progressBar);
        return binding.getRoot();
    }

    /**
     * Fills list with the videos of the metaData key; the player stays hidden until one is tapped.
     * BlogFragment loads its own key the same way.
     */
    static void load(Fragment fragment, String key, RecyclerView list, VideoView player, ProgressBar progressBar) {
        player.setVisibility(View.GONE);
        JSONObject body = new JSONObject();
        try {
            // For this tab the body is {"metaData":["influencers"]}, and the reply is read from
            // the array under the same key inside data.
            body.put("metaData", new JSONArray().put(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley calls both listeners on the main thread, so they can touch the views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, body, response -> {
            // Hidden before parsing, so it also goes away when the status is not 200 or parsing
            // fails.
            progressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("status_code") == 200) {
                    // A missing data object or key array throws JSONException, which is caught
                    // below, and no adapter is set.
                    JSONArray items = response.getJSONObject("data").getJSONArray(key);
                    ArrayList<Influencer> videos = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        videos.add(new Influencer(items.getJSONObject(i)));
                    }
                    // Every tap reuses the one player, and the new URI replaces the video that was
                    // playing.
                    list.setAdapter(new VideoAdapter(videos, video -> {
                        player.setVisibility(View.VISIBLE);
                        player.setVideoURI(Uri.parse(video.videoUrl));
                        player.start();
                    }));
                } else if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progressBar.setVisibility(View.GONE)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        request.setShouldCache(false);
        // Zero retries: a failed request reaches the error listener after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(fragment.requireContext()).addToRequestQueue(request);
    }
}
