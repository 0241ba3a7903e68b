/*
 * Routes each request by path to autocomplete, reverse geocoding or directions, all computed over
 * the places file, and sends the result with HTTP 200 and the outcome in status.
 */
package com.telvavel.ublood.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replaces the Google Maps web services the app calls (maps.googleapis.com/maps/api/): Places
 * autocomplete, reverse geocoding and directions, computed from the places data file. Replies keep
 * Google's shape, with the outcome in "status".
 */
public class GoogleApi implements HttpHandler {

    /** Google's reply component types for each address field of the places file, in Google's order. */
    private static final String[][] PARTS = {{"city", "locality"}, {"district", "administrative_area_level_2"},
            {"state", "administrative_area_level_1"}, {"country", "country"}, {"postal_code", "postal_code"}};

    private final JSONArray places;

    public GoogleApi(File dataDir) {
        places = CowinApi.load(new File(dataDir, "places.json"));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        Map<String, String> q = CowinApi.query(ex);
        JSONObject out;
        // No API key is checked, whereas Google answers REQUEST_DENIED without a valid one.
        try {
            if (path.equals("place/autocomplete/json")) out = autocomplete(q.get("input"));
            else if (path.equals("geocode/json")) out = geocode(point(q.get("latlng")));
            else if (path.equals("directions/json")) out = directions(q.get("origin"), q.get("destination"));
            else out = status("INVALID_REQUEST").put("error_message", "Unknown service " + path);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        CowinApi.send(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Up to 5 places whose description contains the input, case-insensitively. */
    private JSONObject autocomplete(String input) throws JSONException {
        if (input == null || input.isEmpty()) return status("INVALID_REQUEST");
        JSONArray predictions = new JSONArray();
        for (int i = 0; i < places.length() && predictions.length() < 5; i++) {
            JSONObject p = places.getJSONObject(i);
            if (p.getString("description").toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT)))
                predictions.put(new JSONObject().put("description", p.getString("description")).put("place_id", p.getString("place_id")));
        }
        return status(predictions.length() > 0 ? "OK" : "ZERO_RESULTS").put("predictions", predictions);
    }

    /** Reverse geocoding: the place nearest to the point. */
    private JSONObject geocode(double[] at) throws JSONException {
        if (at == null) return status("INVALID_REQUEST");
        JSONObject best = null;
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            // Unlike Google, which can return several results, only the single nearest file entry
            // is given, however far away it is.
            if (best == null || metres(at, at(p)) < metres(at, at(best))) best = p;
        }
        JSONArray components = new JSONArray();
        for (String[] part : PARTS) {
            JSONArray types = new JSONArray().put(part[1]);
            if (!part[1].equals("postal_code")) types.put("political");
            components.put(new JSONObject().put("long_name", best.getString(part[0])).put("short_name", best.getString(part[0])).put("types", types));
        }
        JSONObject result = new JSONObject().put("formatted_address", best.getString("description")).put("address_components", components)
                .put("place_id", best.getString("place_id")).put("geometry", new JSONObject().put("location", location(at(best))));
        return status("OK").put("results", new JSONArray().put(result));
    }

    /**
     * One route of one leg between two "lat,lng" points: two straight steps meeting at a corner, like a
     * drive along a street grid (one step when the ends share a latitude or longitude).
     */
    private JSONObject directions(String origin, String destination) throws JSONException {
        if (origin == null || destination == null) return status("INVALID_REQUEST");
        double[] a = point(origin), b = point(destination);
        // Addresses or place names, which Google would geocode, are not resolved here and give
        // NOT_FOUND.
        if (a == null || b == null) return status("NOT_FOUND");
        List<double[]> path = new ArrayList<>(List.of(a));
        if (a[0] != b[0] && a[1] != b[1]) path.add(new double[]{a[0], b[1]});
        path.add(b);
        JSONArray steps = new JSONArray();
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            double m = metres(path.get(i - 1), path.get(i));
            total += m;
            steps.put(span(path.get(i - 1), path.get(i), m).put("travel_mode", "DRIVING")
                    .put("polyline", new JSONObject().put("points", encode(path.subList(i - 1, i + 1)))));
        }
        JSONObject route = new JSONObject().put("summary", "").put("legs", new JSONArray().put(span(a, b, total).put("steps", steps)))
                .put("overview_polyline", new JSONObject().put("points", encode(path)));
        return status("OK").put("routes", new JSONArray().put(route));
    }

    /** Distance and duration (at a city speed of 30 km/h) of a leg or step, with its ends. */
    private static JSONObject span(double[] from, double[] to, double metres) throws JSONException {
        long m = Math.round(metres), min = Math.max(1, Math.round(metres / 500)), s = Math.round(metres * 0.12);
        String time = ((min >= 60 ? min / 60 + (min < 120 ? " hour " : " hours ") : "") + (min % 60 == 0 ? "" : min % 60 + (min % 60 == 1 ? " min" : " mins"))).trim();
        return new JSONObject().put("distance", new JSONObject().put("text", m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0)).put("value", m))
                .put("duration", new JSONObject().put("text", time).put("value", s))
                .put("start_location", location(from)).put("end_location", location(to));
    }

    /** Google's encoded polyline algorithm: 1e-5 degree deltas, zig-zag signed, in 5-bit chunks offset by 63. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    /** "lat,lng" as numbers, or null when it is not a coordinate pair. */
    private static double[] point(String s) {
        String[] parts = s == null ? new String[0] : s.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double[] at(JSONObject place) throws JSONException {
        return new double[]{place.getDouble("lat"), place.getDouble("lng")};
    }

    /** Great-circle distance in metres. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static JSONObject location(double[] p) throws JSONException {
        return new JSONObject().put("lat", p[0]).put("lng", p[1]);
    }

    private static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }
}
