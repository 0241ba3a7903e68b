/*
 * Serves CoWIN-shaped replies from data files and memory: handle resolves the authorization token
 * to a mobile, then routes by path. A client must call generateOTP and then confirmOTP, in that
 * order, to get the token that the beneficiary, registration and certificate paths require.
 */
package com.telvavel.ublood.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

/**
 * Replaces CoWIN's public API (cdn-api.co-vin.in/api/v2/) as the app uses it: OTP sign-in,
 * beneficiaries, states and districts, session calendars by PIN and by district, and the
 * certificate PDF. States, districts and centres come from data files; OTPs, tokens and
 * beneficiaries live in memory. Replies keep CoWIN's shapes, errors {"errorCode","error"}, with
 * HTTP 200 because the app reads outcomes from the body; only the certificate download, whose body
 * is the PDF itself, answers its errors with 400/401.
 */
public class CowinApi implements HttpHandler {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[] FIRST = {"Aarav", "Priya", "Rohan", "Ananya", "Vikram", "Meera", "Arjun", "Kavya"};
    private static final String[] LAST = {"Sharma", "Reddy", "Iyer", "Patel", "Singh", "Nair"};

    private final JSONArray states, centres;
    private final SecureRandom random = new SecureRandom();
    /** txnId -> {mobile, otp}. */
    private final Map<String, String[]> txns = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, JSONArray> beneficiaries = new HashMap<>();

    public CowinApi(File dataDir) {
        states = load(new File(dataDir, "cowin_states.json"));
        centres = load(new File(dataDir, "cowin_centres.json"));
    }

    /** The OTP that CoWIN's SMS would have carried to this mobile, or null. */
    public synchronized String lastOtp(String mobile) {
        return lastOtps.get(mobile);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        Map<String, String> q = query(ex);
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            String mobile = signedIn(ex);
            if (path.equals("registration/certificate/public/download")) {
                // The app takes every 2xx reply of this download for the PDF, so its errors come with
                // CoWIN's own statuses: 401 without a valid token, 400 for an unknown beneficiary.
                JSONObject b = mobile == null ? null : beneficiary(mobile, q.get("beneficiary_reference_id"));
                if (b != null) send(ex, "application/pdf", certificate(b));
                else if (mobile == null) send(ex, 401, error("USRAUT0002", "Unauthenticated access!"));
                else send(ex, 400, error("CRTDWN0001", "Beneficiary not found on this account"));
            } else {
                reply(ex, answer(path, q, body, mobile));
            }
        } catch (JSONException e) {
            reply(ex, error("APPOIN0000", "Invalid request: " + e.getMessage()));
        }
    }

    private JSONObject answer(String path, Map<String, String> q, JSONObject body, String mobile) throws JSONException {
        if (mobile == null && (path.startsWith("appointment/beneficiaries") || path.startsWith("registration/")))
            return error("USRAUT0002", "Unauthenticated access!");
        switch (path) {
            case "auth/public/generateOTP": {
                String to = body.optString("mobile");
                if (!to.matches("\\d{10}")) return error("USRAUT0001", "Invalid mobile number");
                String otp = String.format("%06d", random.nextInt(1_000_000)), txnId = UUID.randomUUID().toString();
                // Transactions stay until confirmed and tokens never expire, whereas CoWIN's OTPs
                // and tokens time out after a few minutes.
                txns.put(txnId, new String[]{to, otp});
                lastOtps.put(to, otp);
                // Unlike CoWIN, which sends the OTP by SMS, the code is only printed and kept for
                // lastOtp.
                System.out.println("CoWIN OTP for " + to + ": " + otp);
                return new JSONObject().put("txnId", txnId);
            }
            case "auth/public/confirmOTP": {
                String[] txn = txns.get(body.optString("txnId"));
                if (txn == null) return error("USRAUT0003", "Invalid transaction id");
                if (!sha256(txn[1]).equalsIgnoreCase(body.optString("otp"))) return error("USRAUT0014", "Invalid OTP");
                txns.remove(body.optString("txnId"));
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                // CoWIN issues a JWT as its token; here it is 48 random hex characters, meaningful
                // only to this server.
                String token = HexFormat.of().formatHex(bytes);
                tokens.put(token, txn[0]);
                // Beneficiaries are made up from the mobile number rather than registered, so
                // every signed-in account has exactly two.
                beneficiaries.computeIfAbsent(txn[0], this::derive);
                return new JSONObject().put("token", token);
            }
            case "appointment/beneficiaries":
                return new JSONObject().put("beneficiaries", beneficiaries.get(mobile));
            case "admin/location/states": {
                JSONArray out = new JSONArray();
                for (int i = 0; i < states.length(); i++) {
                    JSONObject s = states.getJSONObject(i);
                    out.put(new JSONObject().put("state_id", s.getInt("state_id")).put("state_name", s.getString("state_name")));
                }
                return new JSONObject().put("states", out).put("ttl", 24);
            }
            case "appointment/sessions/public/calendarByPin":
            case "appointment/sessions/public/calendarByDistrict": {
                String key = path.endsWith("Pin") ? "pincode" : "district_id", value = q.get(key);
                LocalDate from;
                try {
                    from = LocalDate.parse(String.valueOf(q.get("date")), DAY);
                } catch (DateTimeParseException e) {
                    return error("APPOIN0018", "Invalid date");
                }
                if (value == null || !value.matches(path.endsWith("Pin") ? "\\d{6}" : "\\d+"))
                    return error("APPOIN0013", "Invalid " + key);
                JSONArray out = new JSONArray();
                for (int i = 0; i < centres.length(); i++) {
                    JSONObject c = centres.getJSONObject(i);
                    if (c.getString(key).equals(value)) out.put(centre(c, from));
                }
                return new JSONObject().put("centers", out);
            }
            default:
                if (path.startsWith("admin/location/districts/")) {
                    JSONArray out = new JSONArray();
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject s = states.getJSONObject(i);
                        if (path.endsWith("/" + s.getInt("state_id"))) out = s.getJSONArray("districts");
                    }
                    return new JSONObject().put("districts", out).put("ttl", 24);
                }
                return error("APPOIN0404", "No such service: " + path);
        }
    }

    /** The mobile behind the raw token in the authorization header (a "Bearer " prefix is also taken), or null. */
    private String signedIn(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("authorization");
        return auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", "").trim());
    }

    private JSONObject beneficiary(String mobile, String id) throws JSONException {
        JSONArray list = beneficiaries.get(mobile);
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).getString("beneficiary_reference_id").equals(id)) return list.getJSONObject(i);
        return null;
    }

    /** Two beneficiaries per account, derived from the mobile number so a number always shows the same people. */
    private JSONArray derive(String mobile) {
        long m = Long.parseLong(mobile);
        JSONArray list = new JSONArray();
        try {
            for (int i = 0; i < 2; i++) {
                int h = (int) ((m / (i * 7 + 1)) % 9973), f = (h + i) % FIRST.length;
                list.put(new JSONObject().put("beneficiary_reference_id", 10_000_000_000_000L + (m * 10 + i) % 10_000_000_000_000L)
                        .put("name", FIRST[f] + " " + LAST[h / FIRST.length % LAST.length])
                        .put("birth_year", String.valueOf(1950 + h % 50))
                        .put("gender", f % 2 == 0 ? "Male" : "Female")
                        .put("mobile_number", mobile.substring(6))
                        .put("photo_id_type", "Aadhaar Card")
                        .put("photo_id_number", String.format("XXXXXXXX%04d", h % 10000))
                        .put("comorbidity_ind", h % 3 == 0 ? "Y" : "N")
                        .put("vaccination_status", i == 0 ? "Vaccinated" : "Partially Vaccinated")
                        .put("vaccine", "COVISHIELD")
                        .put("dose1_date", LocalDate.of(2021, 3, 1).plusDays(h % 60).format(DAY))
                        .put("dose2_date", i == 0 ? LocalDate.of(2021, 3, 1).plusDays(h % 60 + 42).format(DAY) : "")
                        .put("appointments", new JSONArray()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** A calendar centre: its data-file entry with names filled in and sessions for the 7 days from {@code from}. */
    private JSONObject centre(JSONObject c, LocalDate from) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : new String[]{"center_id", "name", "address", "block_name", "pincode", "lat", "long", "fee_type"})
            out.put(k, c.get(k));
        for (int i = 0; i < states.length(); i++) {
            JSONArray ds = states.getJSONObject(i).getJSONArray("districts");
            for (int j = 0; j < ds.length(); j++)
                if (ds.getJSONObject(j).getInt("district_id") == c.getInt("district_id"))
                    out.put("state_name", states.getJSONObject(i).getString("state_name")).put("district_name", ds.getJSONObject(j).getString("district_name"));
        }
        JSONArray vaccines = c.getJSONArray("vaccines"), sessions = new JSONArray(), fees = new JSONArray();
        for (int d = 0; d < 7; d++) {
            LocalDate day = from.plusDays(d);
            for (int i = 0; i < vaccines.length(); i++) {
                JSONObject v = vaccines.getJSONObject(i);
                // Free slots vary by centre and day (none to all of the capacity), the same on every query.
                int dose1 = v.getInt("capacity") * (int) ((c.getInt("center_id") + day.toEpochDay() + i) % 5) / 4, dose2 = dose1 / 3;
                sessions.put(new JSONObject()
                        .put("session_id", UUID.nameUUIDFromBytes((c.get("center_id") + day.toString() + v.getString("vaccine")).getBytes(StandardCharsets.UTF_8)).toString())
                        .put("date", day.format(DAY)).put("available_capacity", dose1 + dose2)
                        .put("available_capacity_dose1", dose1).put("available_capacity_dose2", dose2)
                        .put("min_age_limit", v.getInt("min_age_limit")).put("vaccine", v.getString("vaccine")));
                if (d == 0 && v.has("fee")) fees.put(new JSONObject().put("vaccine", v.getString("vaccine")).put("fee", String.valueOf(v.getInt("fee"))));
            }
        }
        out.put("from", "09:00:00").put("to", "17:00:00").put("sessions", sessions);
        return fees.length() > 0 ? out.put("vaccine_fees", fees) : out;
    }

    /** A one-page PDF listing the beneficiary's vaccination data; xref offsets are computed so readers accept it. */
    private static byte[] certificate(JSONObject b) {
        // The certificate is a plain text PDF, without the QR code and signature of the one CoWIN
        // issues.
        String[][] rows = {{"Beneficiary Name", "name"}, {"Beneficiary Reference ID", "beneficiary_reference_id"},
                {"Gender", "gender"}, {"Year of Birth", "birth_year"}, {"ID Verified", "photo_id_type"}, {"ID Number", "photo_id_number"},
                {"Vaccination Status", "vaccination_status"}, {"Vaccine Name", "vaccine"}, {"Date of Dose 1", "dose1_date"}, {"Date of Dose 2", "dose2_date"}};
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td 24 TL (Certificate for COVID-19 Vaccination) Tj T* /F1 12 Tf");
        for (String[] r : rows)
            if (!b.optString(r[1]).isEmpty())
                text.append(" (").append((r[0] + ": " + b.optString(r[1])).replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject(Map.of("errorCode", code, "error", message));
    }

    private static void reply(HttpExchange ex, JSONObject json) throws IOException {
        send(ex, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    // The helpers below are shared with GoogleApi.

    static JSONArray load(File file) {
        try {
            return new JSONArray(Files.readString(file.toPath()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return q;
    }

    private static void send(HttpExchange ex, int status, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
