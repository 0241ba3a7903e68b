package com.telvavel.ublood.directions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a Directions API reply into one list of points per route, decoded from every step's
 * encoded polyline. Points are maps with "lat" and "lng" as text, as the map code reads them.
 */
public class DirectionParser {

    /**
     * Throws JSONException if any routes, legs, steps, polyline or points key is missing. The legs
     * of a route are joined in order into one path.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject json) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = json.getJSONArray("routes");
        for (int r = 0; r < jRoutes.length(); r++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray legs = jRoutes.getJSONObject(r).getJSONArray("legs");
            for (int l = 0; l < legs.length(); l++) {
                JSONArray steps = legs.getJSONObject(l).getJSONArray("steps");
                for (int s = 0; s < steps.length(); s++) {
                    decode(steps.getJSONObject(s).getJSONObject("polyline").getString("points"), path);
                }
            }
            // A route with no steps still adds an empty path, so each index matches the route's
            // index in the reply.
            routes.add(path);
        }
        return routes;
    }

    /**
     * Google's encoded polyline format: each coordinate is the difference from the previous one in
     * 1e-5 degrees, zig-zag signed and written in 5-bit chunks offset by 63.
     */
    private static void decode(String encoded, List<HashMap<String, String>> path) {
        // The position is kept in a one-element array so that nextValue can move it forward for
        // both coordinates.
        int[] index = {0};
        // Both coordinates start at 0 for every step string, so the first pair of each step is
        // absolute and the later pairs are differences.
        int lat = 0;
        int lng = 0;
        while (index[0] < encoded.length()) {
            lat += nextValue(encoded, index);
            lng += nextValue(encoded, index);
            HashMap<String, String> point = new HashMap<>();
            // For example, 3850000 becomes "38.5".
            point.put("lat", Double.toString(lat / 1e5));
            point.put("lng", Double.toString(lng / 1e5));
            path.add(point);
        }
    }

    private static int nextValue(String encoded, int[] index) {
        int result = 0;
        int shift = 0;
        int b;
        do {
            // Subtracting 63 gives the 5 data bits plus 0x20, which means another chunk follows.
            b = encoded.charAt(index[0]++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        // Zig-zag sign: an odd result is negative. For example, 3 gives ~1 = -2 and 4 gives 2.
        return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
    }
}
