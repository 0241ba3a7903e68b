package com.telvavel.ublood.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Replaces the app's own backend (baseUrl, /api/v3/...): every endpoint and action that the app
 * calls, answered from in-memory state that starts from the data
 * files. HTTP 200 always, the outcome in status_code; errors carry "message" and "error.message",
 * successes "message" and "success.message". Also serves generated PNGs and uploaded profile
 * pictures under image/.
 */
public class AppApi implements HttpHandler {

    /** Endpoints that act on a user's own data: they need a token that verify handed out. */
    private static final Set<String> AUTHED = Set.of("getUserDetails", "getPlasmaUserDetails",
            "deviceToken", "getUbList", "requestService", "getDonorTransactions",
            "getRequestTransaction", "updateUserDetails", "addFeedback", "userAdsCount",
            "addDonation", "notifyToBloodBanks", "serviceSearch", "plasmaRequestService");
    // Lenient org.json literals: the profile of a new phone, and the fields of a blood request.
    private static final String PROFILE = "{first_name:'',last_name:'',email:'',blood_group:0,"
            + "dob:'',gender:'',weight:0,address:'',locality:'',city:'',state:'',country:'',"
            + "zipcode:'',latitude:0.0,longitude:0.0,is_available:true,last_blood_donated_date:'',"
            + "profile_pic:'',is_tattoo_in_past:false,have_hiv_tested_positive:false,"
            + "have_covid_vaccine:false,cv_firstdose_date:'',cv_seconddose_date:'',referalcode:''}";
    private static final String REQUEST = "{service_type:1,blood_group:0,contact_name:'',"
            + "contact_last_name:'',contact_number:'',units:'1',required_date:'',"
            + "location_for_donation:1,address:'',latitude:0.0,longitude:0.0,city:'',state:'',"
            + "country:'',zipcode:'',is_emergency:false,is_share_on_sm:false,"
            + "doctor_requisition_form:'',patient_name:'',patient_last_name:'',patient_age:'',"
            + "comment:'',is_plasma_request:0}";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** An application error: its reply replaces the normal one. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** A phone that passed verify; its profile fields are kept under the keys the app uses. */
    private static class User {
        int id;
        String phone, deviceId = "";
        boolean signedUp, plasmaDonor, loggedBefore;
        JSONObject p;
    }

    /** A blood request; f holds the fields as the request forms send them. */
    private static class Req {
        int id, owner, banksNotified;
        JSONObject f;
        String createdAt, closeReason = "", closeComment = "";
        boolean closed, fulfilled;
        final Set<Integer> viewed = new HashSet<>(), notified = new HashSet<>();
        final Map<Integer, Integer> banks = new LinkedHashMap<>(); // accepting bank id -> units
    }

    /** A donor's acceptance of a request, followed through donation and receipt. */
    private static class Acc {
        Req r;
        User donor;
        String acceptedAt, donatedAt = "", reason = "", comment = "";
        boolean donated, cancelled, received;
    }

    private final String base;
    private JSONObject meta, services;
    private JSONArray banks, eventCategories;
    private final Map<String, JSONObject> languages = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> pendingOtps = new HashMap<>(), sentOtps = new HashMap<>();
    private final Map<Integer, Req> requests = new LinkedHashMap<>();
    private final List<Acc> accs = new ArrayList<>();
    private final List<JSONObject> notifications = new ArrayList<>(), feedback = new ArrayList<>(),
            funding = new ArrayList<>(), plasma = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>(); // ad views, service calls
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AppApi(File dataDir, String base) throws IOException {
        this.base = base;
        try {
            load(dataDir);
        } catch (JSONException e) {
            throw new IOException("A data file in " + dataDir + " is not valid JSON", e);
        }
    }

    private void load(File d) throws IOException, JSONException {
        meta = new JSONObject(read(d, "meta.json"));
        JSONArray groups = new JSONArray(), types = new JSONArray();
        for (JSONObject g : list(meta.getJSONArray("bloodgroups"))) {
            int id = g.getInt("id");
            groups.put(new JSONObject().put("id", id).put("group_id", "" + id)
                    .put("name", g.getString("blood_group")).put("blood_bank_id", id));
        }
        for (JSONObject c : list(meta.getJSONArray("components"))) {
            int id = c.getInt("id");
            types.put(new JSONObject().put("id", id).put("type_id", "" + id)
                    .put("name", c.getString("name")).put("blood_type", id));
        }
        meta.put("e_blood_groups", groups).put("e_blood_types", types)
                .put("e_states", new JSONArray(read(d, "e_states.json")));
        banks = new JSONArray(read(d, "blood_banks.json"));
        services = new JSONObject(read(d, "services.json"));
        // Event dates are kept relative to today so that the starting events stay upcoming.
        eventCategories = new JSONArray(read(d, "events.json"));
        JSONArray contribute = new JSONArray();
        for (JSONObject c : list(eventCategories)) {
            for (JSONObject e : list(c.getJSONArray("event_details"))) {
                LocalDate day = LocalDate.now().plusDays(e.getInt("in_days"));
                e.put("event_date", day + " " + e.getString("time"));
                contribute.put(new JSONObject().put("id", e.getInt("event_id"))
                        .put("event_name", e.getString("event_name"))
                        .put("event_desc", e.getString("event_description"))
                        .put("event_date", e.getString("event_date"))
                        .put("status", day.isBefore(LocalDate.now()) ? "Completed" : "Upcoming"));
            }
            c.put("event_count", c.getJSONArray("event_details").length());
        }
        meta.put("events", contribute);
        for (JSONObject l : list(meta.getJSONArray("languages"))) {
            String code = l.getString("language_code");
            languages.put(code, new JSONObject(read(d, code + ".json")));
        }
        for (JSONObject s : list(new JSONArray(read(d, "donors.json")))) {
            User u = newUser(s.getString("phone"));
            copy(s, u.p);
            signedUp(u);
        }
    }

    /** The last OTP sent to this phone, standing for the SMS. */
    public synchronized String lastOtp(String phone) {
        return sentOtps.get(phone);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/v3/".length());
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (name.startsWith("image/")) {
                out = image(name.substring(6));
                type = name.endsWith(".jpg") ? "image/jpeg" : "image/png";
            } else {
                out = reply(ex, name).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            String message = JSONObject.quote("Something went wrong: " + e);
            out = ("{\"status_code\":500,\"message\":" + message + ",\"error\":{\"message\":" + message + "}}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized JSONObject reply(HttpExchange ex, String name) throws IOException, JSONException {
        try {
            JSONObject in = body(ex);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if ((AUTHED.contains(name) || "signup".equals(in.optString("action")))
                    && (auth == null || !tokens.containsKey(auth.replaceFirst("^Bearer ", "")))) {
                // 201 means "session no longer valid".
                throw new Fail(201, "Your session has expired, please sign in again");
            }
            switch (name) {
                case "userAuthentication":
                case "plasmaUserAuthentication": return authentication(in);
                case "getUserDetails":
                case "getPlasmaUserDetails": return ok("Profile details").put("data", profile(user(in)));
                case "deviceToken":
                    user(in).deviceId = in.optString("device_id");
                    return ok("Device registered");
                case "getMetaDataList": return metaData(in);
                case "getUbList": return ubList(in);
                case "requestService": return requestService(in);
                case "getDonorTransactions":
                case "getRequestTransaction": return transactions(in, name.equals("getRequestTransaction"));
                case "updateUserDetails": return updateUser(in);
                case "addFeedback": return addFeedback(in);
                case "userAdsCount": return count("ad " + user(in).id + " " + in.getInt("ads_id"), "Ad view recorded");
                case "addDonation": return addDonation(in);
                case "geteventdata": return ok("Events").put("data", new JSONObject().put("events", eventCategories));
                case "notifyToBloodBanks": return notifyBanks(in);
                case "bloodBanksSearch":
                case "getBloodBanks": return bankSearch(in);
                case "getlanguagedata": return language(in);
                case "serviceSearch": return nearbyDonors(in);
                case "serviceList": return serviceList(in);
                case "plasmaRequestService": return plasmaRequest(in);
                default: throw new Fail(404, "Unknown endpoint " + name);
            }
        } catch (Fail f) {
            return err(f.code, f.getMessage());
        } catch (JSONException e) {
            return err(400, "Invalid Inputdata");
        }
    }

    /** JSON bodies (Volley, POSTRAWDATA), form fields (Globals.POST) and GET queries alike. */
    private static JSONObject body(HttpExchange ex) throws IOException, JSONException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String form = ex.getRequestURI().getRawQuery();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{")) return new JSONObject(text);
        if (contentType.contains("x-www-form-urlencoded") || form == null) form = text;
        JSONObject in = new JSONObject();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) in.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return in;
    }

    // ---- sign-in, registration and profile -------------------------------------------------

    private JSONObject authentication(JSONObject in) throws JSONException {
        String phone = in.optString("phone").trim();
        switch (in.optString("action")) {
            case "sendotp":
                if (!phone.matches("\\d{6,15}")) throw new Fail(400, "Please enter a valid mobile number");
                String otp = String.format("%04d", random.nextInt(10000));
                pendingOtps.put(phone, otp);
                sentOtps.put(phone, otp);
                System.out.println("[AppApi] OTP for " + phone + ": " + otp);
                return ok("OTP sent to " + phone);
            case "verify":
                String expected = pendingOtps.get(phone);
                if (expected == null) throw new Fail(400, "Please request an OTP first");
                if (!expected.equals(in.optString("otp").trim())) throw new Fail(400, "Invalid OTP, please try again");
                pendingOtps.remove(phone);
                User u = byPhone.containsKey(phone) ? byPhone.get(phone) : newUser(phone);
                boolean before = u.loggedBefore;
                u.loggedBefore = true;
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                return ok("OTP verified").put("is_user_signup", u.signedUp)
                        .put("is_plasma_donor", u.plasmaDonor).put("is_logged_attempts", before)
                        .put("data", new JSONObject().put("user_id", String.valueOf(u.id))
                                .put("access_token", token).put("phone", phone)
                                .put("address_details", new JSONObject()
                                        .put("latitude", u.p.getDouble("latitude"))
                                        .put("longitude", u.p.getDouble("longitude"))));
            case "signup":
                User s = user(in);
                if (in.optString("first_name").trim().isEmpty()) throw new Fail(400, "Please enter your first name");
                groupName(in.optInt("blood_group"));
                date(in.optString("dob"), "date of birth", true);
                copy(in, s.p, "first_name", "last_name", "dob", "address", "latitude", "longitude");
                s.p.put("blood_group", in.optInt("blood_group"));
                for (User r : users.values()) {
                    if (r != s && !r.p.getString("referalcode").isEmpty()
                            && r.p.getString("referalcode").equalsIgnoreCase(in.optString("referral_code").trim())) {
                        notify(r, "Your friend joined", name(s) + " joined with your referral code. Thank you!");
                    }
                }
                signedUp(s);
                return ok("Registration successful. Welcome, " + name(s) + "!");
            default:
                throw new Fail(400, "Unknown action");
        }
    }

    private User newUser(String phone) throws JSONException {
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.p = new JSONObject(PROFILE);
        users.put(u.id, u);
        byPhone.put(phone, u);
        return u;
    }

    private void signedUp(User u) throws JSONException {
        String letters = u.p.getString("first_name").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
        u.p.put("referalcode", (letters.isEmpty() ? "UB" : letters.substring(0, Math.min(4, letters.length()))) + u.id);
        u.signedUp = true;
    }

    /** The user named by user_id (string or int), or by phone when there is no user_id. */
    private User user(JSONObject in) throws JSONException {
        Object id = in.opt("user_id");
        User u = id == null ? byPhone.get(in.optString("phone")) : users.get(number(id));
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    private JSONObject profile(User u) throws JSONException {
        JSONObject p = u.p, d = new JSONObject();
        int group = p.getInt("blood_group"), donated = 0;
        for (Acc a : accs) if (a.donor == u && a.donated) donated++;
        d.put("user_id", u.id).put("name", name(u)).put("phone", Long.parseLong(u.phone))
                .put("category", new JSONObject().put("category_name",
                        donated >= 3 ? "Super donor" : donated > 0 ? "Donor" : "New donor"))
                .put("blood_group", new JSONObject().put("id", group).put("blood_group", groupOf(u)))
                .put("is_blood_request_accepted", accs.stream().anyMatch(a -> a.donor == u && !a.cancelled && !a.donated))
                .put("ub_code", String.format("UB%06d", u.id)).put("ub_pseudo_code", pseudo(u))
                .put("is_enable_blood_bank",
                        !banksNear(p.getDouble("latitude"), p.getDouble("longitude"), p.getString("address")).isEmpty())
                .put("is_plasma_donor", u.plasmaDonor);
        copy(p, d, "email", "profile_pic", "is_available", "first_name", "last_name", "referalcode",
                "is_tattoo_in_past", "have_hiv_tested_positive", "have_covid_vaccine",
                "last_blood_donated_date", "cv_firstdose_date", "cv_seconddose_date");
        JSONObject more = new JSONObject().put("gender", new JSONObject().put("gender", p.get("gender")));
        copy(p, more, "weight", "address", "locality", "city", "state", "country", "zipcode", "dob", "latitude", "longitude");
        return d.put("more_details", more);
    }

    private JSONObject updateUser(JSONObject in) throws JSONException {
        User u = user(in);
        JSONObject p = u.p;
        switch (in.optString("action")) {
            case "address":
                if (in.optString("address").trim().isEmpty()) throw new Fail(400, "Please select your address");
                copy(in, p, "address", "city", "state", "country", "zipcode", "latitude", "longitude");
                break;
            case "is_available":
                p.put("is_available", bool(in, "is_available"));
                break;
            case "donated_date":
                p.put("last_blood_donated_date", date(in.optString("donated_date"), "donation date", true).toString());
                break;
            case "profile_pic":
                String data = in.optString("profile_pic");
                // A new name per upload, so that image caches do not keep showing the old picture.
                String picture = "profile_" + u.id + "_" + (images.size() + 1) + ".jpg";
                try {
                    images.put(picture, Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)));
                } catch (IllegalArgumentException e) {
                    images.put(picture, new byte[0]);
                }
                if (images.get(picture).length == 0) throw new Fail(400, "The picture could not be read");
                p.put("profile_pic", base + "image/" + picture);
                break;
            case "profile_pic_drop":
                p.put("profile_pic", "");
                break;
            case "basic_details":
                if (in.optString("first_name").trim().isEmpty()) throw new Fail(400, "Please enter your first name");
                String email = in.optString("email").trim();
                if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail(400, "Please enter a valid email address");
                }
                if (in.has("blood_group")) p.put("blood_group", groupId(in.optInt("blood_group")));
                copy(in, p, "first_name", "last_name", "email");
                break;
            case "personal_details":
                if (in.has("dob")) p.put("dob", date(in.optString("dob"), "date of birth", true).toString());
                if (in.has("weight")) p.put("weight", in.optInt("weight"));
                copy(in, p, "gender");
                break;
            case "health_details":
                for (String k : new String[]{"is_tattoo_in_past", "have_hiv_tested_positive"}) {
                    if (in.has(k)) p.put(k, bool(in, k));
                }
                break;
            case "covid_details":
                p.put("have_covid_vaccine", bool(in, "have_covid_vaccine"));
                copy(in, p, "cv_firstdose_date", "cv_seconddose_date");
                break;
            default:
                throw new Fail(400, "Unknown action");
        }
        return ok("Your profile has been updated");
    }

    // ---- reference data ------------------------------------------------------------------------

    private JSONObject metaData(JSONObject in) throws JSONException {
        JSONArray keys = in.getJSONArray("metaData");
        JSONObject data = new JSONObject();
        for (int i = 0; i < keys.length(); i++) {
            // The banner list is asked for as social_banners_new and read back as social_banners.
            String key = keys.getString(i).equals("social_banners_new") ? "social_banners" : keys.getString(i);
            if (!meta.has(key)) throw new Fail(400, "Unknown metaData " + keys.getString(i));
            data.put(key, meta.get(key));
        }
        return ok("Meta data").put("data", data);
    }

    private JSONObject language(JSONObject in) throws JSONException {
        String code = in.optString("language_code");
        for (JSONObject l : list(meta.getJSONArray("languages"))) {
            if (code.isEmpty() && l.getInt("id") == in.optInt("language_id")) code = l.getString("language_code");
        }
        if (!languages.containsKey(code)) throw new Fail(404, "This language is not available");
        return ok("Language data").put("data", languages.get(code));
    }

    // ---- request lists ---------------------------------------------------------------------------

    private JSONObject ubList(JSONObject in) throws JSONException {
        User u = user(in);
        String action = in.optString("action");
        switch (action) {
            case "others_compatible":
            case "others":
            case "self_opening":
            case "self_closed": return requestList(in, u, action);
            case "donated_list": return donatedList(u);
            case "all_notifications": return notificationList(in, u);
            case "funding_history": return fundingHistory(u);
            default: throw new Fail(400, "Unknown action");
        }
    }

    /** Others' open requests that my group can (others_compatible) or cannot (others) give to; my own open or closed ones. */
    private JSONObject requestList(JSONObject in, User u, String action) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        String mine = groupOf(u);
        for (Req r : requests.values()) {
            boolean wanted = action.startsWith("self_") ? r.owner == u.id && r.closed == action.equals("self_closed")
                    : !r.closed && r.owner != u.id
                    && canGive(mine, groupName(r.f.optInt("blood_group"))) == action.equals("others_compatible");
            if (wanted) items.add(0, requestJson(r, u));
        }
        return page(in, items, "requests");
    }

    private JSONObject donatedList(User u) throws JSONException {
        JSONArray history = new JSONArray();
        for (int i = accs.size() - 1; i >= 0; i--) {
            if (accs.get(i).donor == u && accs.get(i).donated) history.put(history(accs.get(i)));
        }
        // The app shows its "no donations yet" dialog for exactly this reply.
        if (history.length() == 0) throw new Fail(202, "Invalid Inputdata");
        return ok("Donation history").put("data", history);
    }

    private JSONObject notificationList(JSONObject in, User u) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject n : notifications) if (n.getInt("user_id") == u.id) items.add(0, n);
        if (items.isEmpty()) throw new Fail(202, "Invalid Inputdata");
        return page(in, items, "notifications");
    }

    private JSONObject fundingHistory(User u) throws JSONException {
        JSONArray mine = new JSONArray();
        double total = 0;
        for (int i = funding.size() - 1; i >= 0; i--) {
            JSONObject f = funding.get(i);
            if (f.getInt("user_id") != u.id) continue;
            mine.put(f);
            if (f.getString("payment_status").equals("Success")) total += f.getDouble("amount");
        }
        JSONObject data = new JSONObject().put("donations", mine);
        // No total at all hides the history arrow on the funding screen.
        if (mine.length() > 0) data.put("total_amount", String.format(Locale.US, "%.0f", total));
        return ok("Funding history").put("data", data);
    }

    private JSONObject page(JSONObject in, List<JSONObject> items, String key) throws JSONException {
        int per = Math.max(1, in.optInt("per_page", 10)), page = Math.max(1, in.optInt("page", 1));
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(items.size(), page * per); i++) slice.put(items.get(i));
        return ok(items.size() + " " + key).put("data", new JSONObject().put(key, slice)
                .put("pageInformation", new JSONObject().put("current_page", page)
                        .put("total_pages", (items.size() + per - 1) / per)));
    }

    /** One request with every key that the list and detail readers take. */
    private JSONObject requestJson(Req r, User viewer) throws JSONException {
        JSONObject f = r.f, o = new JSONObject();
        JSONArray accepted = new JSONArray(), donated = new JSONArray(), bankList = new JSONArray();
        int cancelled = 0;
        boolean mine = false;
        for (Acc a : accs) {
            if (a.r != r) continue;
            if (a.cancelled) cancelled++;
            else accepted.put(a.donor.id);
            if (a.donated) donated.put(a.donor.id);
            mine |= a.donor == viewer && !a.cancelled;
        }
        for (Map.Entry<Integer, Integer> e : r.banks.entrySet()) {
            JSONObject b = banks.getJSONObject(e.getKey() - 1);
            bankList.put(new JSONObject().put("receiver_id", r.owner).put("is_recived", 0)
                    .put("blood_bank_id", e.getKey()).put("blood_bank_name", b.getString("name"))
                    .put("phone", b.getString("phone")).put("units", e.getValue())
                    .put("address", b.getString("address")).put("is_accept", 1));
        }
        copy(f, o, "contact_name", "contact_last_name", "contact_number", "patient_name",
                "patient_last_name", "patient_age", "address", "city", "state", "country", "zipcode",
                "required_date", "doctor_requisition_form", "comment", "latitude", "longitude");
        return o.put("request_id", r.id).put("user_id", r.owner)
                .put("ub_code", String.format("UBR%05d", r.id)).put("ub_pseudo_code", "R" + (1000 + r.id))
                .put("share_url", "r/R" + (1000 + r.id)).put("ublood_icon", base + "image/ublood_icon.png")
                .put("service_type", serviceType(r)).put("blood_group", groupName(f.optInt("blood_group")))
                .put("units", f.optString("units") + " Units").put("create_at", r.createdAt)
                .put("location_for_donation", f.optInt("location_for_donation") == 1 ? "Hospital" : "Blood Bank")
                .put("is_emergency", bool(f, "is_emergency")).put("is_share_on_sm", bool(f, "is_share_on_sm"))
                .put("view_donors_count", r.viewed.size()).put("notified_donors_count", r.notified.size())
                .put("accepted_donors_count", accepted.length()).put("cancelled_donors_count", cancelled)
                .put("donated_donors_count", donated.length()).put("notified_blood_banks_count", r.banksNotified)
                .put("accepted_blood_banks_count", r.banks.size()).put("cancelled_blood_banks_count", 0)
                .put("accepted_blood_banks_details", bankList).put("is_cancelled", r.closed && !r.fulfilled)
                .put("is_accepted", mine).put("accepted_donors", accepted).put("donated_donors", donated);
    }

    private JSONObject history(Acc a) throws JSONException {
        JSONObject o = requestJson(a.r, a.donor);
        return o.put("transaction_id", "TX" + (1000 + accs.indexOf(a))).put("is_donate", a.donated)
                .put("accepted_at", a.acceptedAt).put("donated_at", a.donatedAt)
                .put("contact_number", Long.parseLong("0" + o.getString("contact_number").replaceAll("\\D", "")));
    }

    // ---- request actions ---------------------------------------------------------------------

    private JSONObject requestService(JSONObject in) throws JSONException {
        User u = user(in);
        String action = in.optString("action");
        if (action.equals("create_service_request")) return createRequest(u, in);
        Req r = requests.get(in.optInt("request_id", -1));
        if (r == null) throw new Fail(404, "Request not found");
        Acc mine = null;
        for (Acc a : accs) if (a.r == r && a.donor == u && !a.cancelled) mine = a;
        if (action.startsWith("donor_is_")) {
            if (action.equals("donor_is_accept")) return accept(u, r, mine);
            if (mine == null || mine.donated) throw new Fail(400, "You have no open acceptance for this request");
        } else if (r.owner != u.id) {
            throw new Fail(400, "Only the requester can do this");
        }
        switch (action) {
            case "update_service_request":
                if (r.closed) throw new Fail(400, "This request is already closed");
                requestFields(r.f, in);
                return ok("Your request has been updated").put("data", requestJson(r, u));
            case "send_notification": return sendNotification(r);
            case "donor_is_cancelled":
                mine.cancelled = true;
                mine.reason = in.optString("reason");
                mine.comment = in.optString("comment");
                notify(users.get(r.owner), "Donor cancelled", name(u) + " can no longer donate for your request.");
                return ok("Your acceptance has been cancelled");
            case "donor_is_donate":
                if (in.optInt("status", 1) == 1) {
                    donated(mine);
                    notify(users.get(r.owner), "Blood donated", name(u) + " has donated for "
                            + r.f.getString("patient_name") + ". Please confirm receipt.");
                }
                return ok("Thank you for donating blood");
            case "receiver_is_recieved": return received(r, in.getJSONArray("donors"));
            case "close_service_request": return close(r, in);
            default: throw new Fail(400, "Unknown action");
        }
    }

    private JSONObject createRequest(User u, JSONObject in) throws JSONException {
        Req r = new Req();
        r.f = requestFields(new JSONObject(REQUEST), in);
        r.id = requests.size() + 1;
        r.owner = u.id;
        r.createdAt = LocalDateTime.now().format(TIME);
        requests.put(r.id, r);
        notify(u, "Request created", "Your request for " + describe(r) + " is live. Donors will be notified.");
        return ok("Your blood request has been created").put("request_id", r.id);
    }

    /** Notifies, once each, the available donors whose blood group can be given to the request's. */
    private JSONObject sendNotification(Req r) throws JSONException {
        int sent = 0;
        for (User d : users.values()) {
            if (d.signedUp && d.id != r.owner && bool(d.p, "is_available") && !bool(d.p, "have_hiv_tested_positive")
                    && canGive(groupOf(d), groupName(r.f.optInt("blood_group")))
                    && r.notified.add(d.id)) {
                notify(d, "Blood needed", r.f.getString("contact_name") + " needs " + describe(r)
                        + " at " + r.f.getString("address") + ". Can you help?");
                sent++;
            }
        }
        return ok(sent + " donors notified").put("notified_donors_count", r.notified.size());
    }

    private JSONObject accept(User u, Req r, Acc mine) throws JSONException {
        if (r.closed) throw new Fail(400, "This request is already closed");
        if (r.owner == u.id) throw new Fail(400, "You cannot accept your own request");
        if (mine != null) throw new Fail(400, "You have already accepted this request");
        if (!bool(u.p, "is_available")) throw new Fail(400, "Please mark yourself available to accept requests");
        if (!canGive(groupOf(u), groupName(r.f.optInt("blood_group")))) {
            throw new Fail(400, "Your blood group cannot be given to this patient");
        }
        Acc a = new Acc();
        a.r = r;
        a.donor = u;
        a.acceptedAt = LocalDateTime.now().format(TIME);
        accs.add(a);
        notify(users.get(r.owner), "Donor found",
                name(u) + " (" + pseudo(u) + ") accepted your request for " + describe(r) + ".");
        return ok("Thank you for accepting this request");
    }

    /** The requester marks each donor's blood received (status 1) or not (0). */
    private JSONObject received(Req r, JSONArray donors) throws JSONException {
        String patient = r.f.getString("patient_name");
        int received = 0;
        for (int i = 0; i < donors.length(); i++) {
            JSONObject d = donors.getJSONObject(i);
            for (Acc a : accs) {
                if (a.r != r || a.cancelled || a.donor.id != d.getInt("donor_id")) continue;
                a.received = d.optInt("status") == 1;
                if (a.received && !a.donated) donated(a);
                notify(a.donor, a.received ? "Donation received" : "Donation not received", a.received
                        ? "Your donation for " + patient + " was received. Thank you for saving a life!"
                        : "The requester has not received your donation for " + patient + ".");
            }
        }
        for (Acc a : accs) if (a.r == r && a.received) received++;
        // Enough confirmed units fulfil the request, which then moves to the closed list.
        if (received >= number(r.f.opt("units"))) r.closed = r.fulfilled = true;
        return ok("Thank you for confirming");
    }

    private JSONObject close(Req r, JSONObject in) throws JSONException {
        if (r.closed) throw new Fail(400, "This request is already closed");
        r.closed = true;
        r.closeReason = in.optString("reason");
        r.closeComment = in.optString("comment");
        for (Acc a : accs) {
            if (a.r == r && !a.cancelled && !a.donated) {
                notify(a.donor, "Request closed", "The request for " + r.f.getString("patient_name")
                        + " has been closed. Thank you for your help.");
            }
        }
        return ok("Your request has been closed");
    }

    /** Copies the sent request fields into f and checks them. */
    private JSONObject requestFields(JSONObject f, JSONObject in) throws JSONException {
        copy(in, f);
        f.put("blood_group", groupId(f.optInt("blood_group")));
        if (f.getString("patient_name").trim().isEmpty()) throw new Fail(400, "Please enter the patient's name");
        if (f.getString("contact_number").trim().isEmpty()) throw new Fail(400, "Please enter a contact number");
        if (f.getString("address").trim().isEmpty()) throw new Fail(400, "Please select the location for donation");
        if (number(f.opt("units")) < 1) throw new Fail(400, "Please select the number of units");
        if (date(f.getString("required_date"), "required date", false).isBefore(LocalDate.now())) {
            throw new Fail(400, "The required date cannot be in the past");
        }
        return f;
    }

    private void donated(Acc a) throws JSONException {
        a.donated = true;
        a.donatedAt = LocalDateTime.now().format(TIME);
        a.donor.p.put("last_blood_donated_date", LocalDate.now().toString());
    }

    /** getDonorTransactions (the donor's view, counted as a view) and getRequestTransaction (the requester's). */
    private JSONObject transactions(JSONObject in, boolean requester) throws JSONException {
        User u = user(in);
        Req r = requests.get(in.optInt("request_id", -1));
        if (r == null) throw new Fail(404, "Request not found");
        if (requester && r.owner != u.id) throw new Fail(400, "Only the requester can see the donors of this request");
        if (r.owner != u.id) r.viewed.add(u.id);
        Acc mine = null;
        JSONArray donors = new JSONArray();
        for (Acc a : accs) {
            if (a.r != r) continue;
            if (a.donor == u) mine = a;
            User d = a.donor;
            double lat = d.p.getDouble("latitude"), lng = d.p.getDouble("longitude");
            donors.put(new JSONObject().put("user_id", d.id).put("request_id", r.id).put("name", name(d))
                    .put("ub_code", String.format("UB%06d", d.id)).put("ub_pseudo_code", pseudo(d))
                    .put("profile_pic", d.p.getString("profile_pic")).put("phone", d.phone)
                    .put("blood_group", groupOf(d)).put("address", d.p.getString("address"))
                    .put("latitude", lat).put("longitude", lng).put("ublood_icon", base + "image/donor_icon.png")
                    .put("distance_in_km", km(distance(lat, lng, r.f.optDouble("latitude", 0), r.f.optDouble("longitude", 0))))
                    .put("accepted_at", a.acceptedAt).put("is_accept", !a.cancelled).put("is_donate", a.donated)
                    .put("is_cancelled", a.cancelled).put("is_recived", a.received));
        }
        if (!requester && mine == null) return ok("No transactions").put("data", new JSONArray());
        String status = mine == null ? (r.closed ? "Closed" : "Pending")
                : mine.cancelled ? "Cancelled" : mine.donated ? "Completed" : "Inprogress";
        return ok("Transactions").put("data", new JSONArray().put(requestJson(r, u)
                .put("profile_pic", users.get(r.owner).p.getString("profile_pic"))
                .put("request_status", status).put("accepted_donors", donors)));
    }

    // ---- blood banks, hospitals, ambulances, nearby donors -------------------------------------

    private JSONObject notifyBanks(JSONObject in) throws JSONException {
        User u = user(in);
        Req r = requests.get(in.optInt("request_id", -1));
        if (r == null || r.owner != u.id) throw new Fail(404, "Request not found");
        // Blood requests draw on the first component (whole blood), platelet requests on the second.
        String component = "" + r.f.optInt("service_type", 1), group = groupName(r.f.optInt("blood_group"));
        List<JSONObject> near = banksNear(r.f.optDouble("latitude", 0), r.f.optDouble("longitude", 0), r.f.getString("address"));
        r.banksNotified = near.size();
        for (JSONObject b : near) {
            // A bank holding the group accepts; it offers what it has, up to the units asked for.
            JSONObject stock = b.getJSONObject("stock").optJSONObject(component);
            int units = stock == null ? 0 : Math.min(number(r.f.opt("units")), stock.optInt(group));
            if (units > 0) r.banks.put(b.getInt("id"), units);
        }
        if (!r.banks.isEmpty()) {
            notify(u, "Blood banks responded", r.banks.size() + " blood banks can provide " + group + " for your request.");
        }
        return ok(near.size() + " blood banks notified, " + r.banks.size() + " can provide " + group);
    }

    /** Banks within 50 km of the point, or in the town that the address names. */
    private List<JSONObject> banksNear(double lat, double lng, String address) throws JSONException {
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject b : list(banks)) {
            if ((lat != 0 || lng != 0) && distance(lat, lng, b.getDouble("latitude"), b.getDouble("longitude")) <= 50
                    || address.toLowerCase(Locale.ROOT).contains(b.getString("city").toLowerCase(Locale.ROOT))) near.add(b);
        }
        return near;
    }

    /** bloodBanksSearch (with_location / with_state) and getBloodBanks: filtered by group and component. */
    private JSONObject bankSearch(JSONObject in) throws JSONException {
        int group = code(in.opt("blood_group")), type = code(in.opt("blood_type"));
        boolean byState = "with_state".equals(in.optString("action"));
        int state = byState ? code(in.opt("state")) : -1, district = byState ? code(in.opt("district")) : -1;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject b : list(banks)) {
            if (state >= 0 && b.getInt("state_code") != state) continue;
            if (district >= 0 && b.getInt("district_code") != district) continue;
            JSONObject stock = b.getJSONObject("stock");
            Map<String, Integer> units = new LinkedHashMap<>();
            for (JSONObject g : list(meta.getJSONArray("bloodgroups"))) {
                String name = g.getString("blood_group");
                for (Iterator<String> it = stock.keys(); it.hasNext(); ) {
                    String c = it.next();
                    if (type < 0 || c.equals("" + type)) units.merge(name, stock.getJSONObject(c).optInt(name), Integer::sum);
                }
            }
            units.values().removeIf(n -> n == 0);
            if (units.isEmpty() || group >= 0 && !units.containsKey(groupName(group))) continue;
            JSONArray availability = new JSONArray();
            units.forEach((g, n) -> availability.put(g + " (" + n + ")"));
            found.add(new JSONObject().put("id", b.getInt("id")).put("bloodbank_name", b.getString("name"))
                    .put("availablities", availability).put("distance_in_km", "")
                    .put("latitude", b.get("latitude")).put("longitude", b.get("longitude")));
            copy(b, found.get(found.size() - 1), "short_desc", "address", "phone", "email");
        }
        if (!byState && in.has("lat") && in.has("long")) {
            byDistance(found, in.getDouble("lat"), in.getDouble("long"));
            // The blood-bank rows show this text as it is; the other readers add " km" themselves.
            for (JSONObject b : found) b.put("distance_in_km", b.getString("distance_in_km") + " km");
        }
        return ok(found.size() + " blood banks found").put("data", new JSONArray(found));
    }

    private JSONObject serviceList(JSONObject in) throws JSONException {
        String type = in.optString("service_type");
        if (!services.has(type)) throw new Fail(400, "Unknown service type");
        if ("track".equals(in.optString("action"))) {
            boolean known = false;
            for (JSONObject s : list(services.getJSONArray(type))) known |= s.getInt("id") == in.optInt("id");
            if (!known) throw new Fail(404, "Service not found");
            return count(type + " " + in.getInt("id"), "Call recorded");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : list(services.getJSONArray(type))) found.add(new JSONObject(s.toString()).put("distance_in_km", ""));
        if (in.has("lat") && in.has("long")) byDistance(found, in.getDouble("lat"), in.getDouble("long"));
        return ok(found.size() + " found").put("data", new JSONArray(found));
    }

    /** Other users with a location, nearest first (the map of nearby donors). */
    private JSONObject nearbyDonors(JSONObject in) throws JSONException {
        User u = user(in);
        List<JSONObject> found = new ArrayList<>();
        for (User d : users.values()) {
            if (d == u || !d.signedUp || d.p.getDouble("latitude") == 0 && d.p.getDouble("longitude") == 0) continue;
            found.add(new JSONObject().put("name", name(d)).put("address", d.p.getString("address"))
                    .put("profile_pic", d.p.getString("profile_pic")).put("ub_pseudo_code", pseudo(d))
                    .put("latitude", d.p.getDouble("latitude")).put("longitude", d.p.getDouble("longitude")));
        }
        byDistance(found, in.optDouble("lat", u.p.getDouble("latitude")), in.optDouble("long", u.p.getDouble("longitude")));
        for (JSONObject d : found) d.put("distance", d.remove("distance_in_km"));
        return ok(found.size() + " donors nearby").put("data", new JSONArray(found));
    }

    private static void byDistance(List<JSONObject> items, double lat, double lng) throws JSONException {
        Map<JSONObject, Double> dist = new HashMap<>();
        for (JSONObject o : items) {
            dist.put(o, distance(lat, lng, o.getDouble("latitude"), o.getDouble("longitude")));
            o.put("distance_in_km", km(dist.get(o)));
        }
        items.sort(Comparator.comparing(dist::get));
    }

    // ---- feedback, funding, plasma, counters -----------------------------------------------------

    private JSONObject addFeedback(JSONObject in) throws JSONException {
        User u = user(in);
        if (in.optString("feedback").trim().isEmpty()) throw new Fail(400, "Please choose a rating");
        feedback.add(new JSONObject().put("user_id", u.id).put("feedback", in.getString("feedback"))
                .put("comment", in.optString("comment")).put("date", LocalDateTime.now().format(TIME)));
        return ok("Thank you for your feedback");
    }

    private JSONObject addDonation(JSONObject in) throws JSONException {
        User u = user(in);
        double amount;
        try {
            amount = Double.parseDouble(in.optString("amount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) throw new Fail(400, "Please enter a valid amount");
        String event = "";
        for (JSONObject e : list(meta.getJSONArray("events"))) {
            // event_id is "" when no event was chosen.
            if (e.getInt("id") == in.optInt("event_id", -1)) event = e.getString("event_name");
        }
        boolean paid = in.optInt("status") == 1;
        funding.add(new JSONObject().put("id", funding.size() + 1).put("user_id", u.id)
                .put("donor_name", in.optString("name")).put("amount", in.getString("amount").trim())
                .put("date", LocalDateTime.now().format(TIME)).put("event_name", event)
                .put("payment_status", paid ? "Success" : "Failed").put("transaction_id", in.optString("transaction_id"))
                .put("phone", in.optString("phone")).put("email", in.optString("email")).put("comment", in.optString("comment")));
        return ok(paid ? "Thank you for your contribution" : "The payment did not go through");
    }

    private JSONObject plasmaRequest(JSONObject in) throws JSONException {
        User u = user(in);
        String action = in.optString("action");
        if (!action.equals("create_plasma_donor") && !action.equals("create_plasma_request")) {
            throw new Fail(400, "Unknown action");
        }
        if (action.equals("create_plasma_donor")) u.plasmaDonor = true;
        // The forms' fields are kept as sent.
        plasma.add(new JSONObject(in.toString()).put("id", plasma.size() + 1)
                .put("created_at", LocalDateTime.now().format(TIME)));
        return ok(action.equals("create_plasma_donor") ? "Thank you for registering as a plasma donor"
                : "Your plasma request has been created").put("id", plasma.size());
    }

    private JSONObject count(String key, String message) throws JSONException {
        return ok(message).put("count", counters.merge(key, 1, Integer::sum));
    }

    private void notify(User to, String title, String text) throws JSONException {
        notifications.add(new JSONObject().put("id", "" + (notifications.size() + 1)).put("user_id", to.id)
                .put("title", title).put("description", text)
                .put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
    }

    // ---- small helpers ---------------------------------------------------------------------------

    private byte[] image(String name) throws IOException {
        synchronized (this) {
            if (images.containsKey(name)) return images.get(name);
        }
        // A solid square whose colour follows the name, so different pictures look different.
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, name.hashCode() & 0xBFBFBF | 0x303030);
        img.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private String groupName(int id) throws JSONException {
        for (JSONObject g : list(meta.getJSONArray("bloodgroups"))) if (g.getInt("id") == id) return g.getString("blood_group");
        throw new Fail(400, "Please select a valid blood group");
    }

    /** The user's group name, "" before registration. */
    private String groupOf(User u) throws JSONException {
        return u.p.getInt("blood_group") == 0 ? "" : groupName(u.p.getInt("blood_group"));
    }

    private int groupId(int id) throws JSONException {
        groupName(id);
        return id;
    }

    /** Standard ABO/Rh red-cell compatibility: the donor's antigens must all be the patient's. */
    static boolean canGive(String donor, String patient) {
        if (!donor.matches("(A|B|AB|O)[+-]") || !patient.matches("(A|B|AB|O)[+-]")) return donor.equals(patient);
        for (char c : donor.replaceAll("[O+-]", "").toCharArray()) if (patient.indexOf(c) < 0) return false;
        return donor.endsWith("-") || patient.endsWith("+");
    }

    private String describe(Req r) throws JSONException {
        return r.f.optString("units") + " unit(s) of " + groupName(r.f.optInt("blood_group")) + " "
                + serviceType(r).toLowerCase(Locale.ROOT);
    }

    private static String serviceType(Req r) {
        return r.f.optInt("service_type") == 2 ? "Platelets" : "Blood";
    }

    private static String name(User u) throws JSONException {
        String n = (u.p.getString("first_name") + " " + u.p.getString("last_name")).trim();
        return n.isEmpty() ? "Donor " + pseudo(u) : n;
    }

    private static String pseudo(User u) {
        return "US" + (1000 + u.id);
    }

    private static LocalDate date(String text, String what, boolean notFuture) {
        try {
            LocalDate d = LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
            if (notFuture && d.isAfter(LocalDate.now())) throw new Fail(400, "The " + what + " cannot be in the future");
            return d;
        } catch (RuntimeException e) {
            throw e instanceof Fail ? (Fail) e : new Fail(400, "Please enter a valid " + what);
        }
    }

    private static int number(Object o) {
        try {
            return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid Inputdata");
        }
    }

    /** A picker's code: {"name","code"} objects or plain ids; "" or absent means "any" (-1). */
    private static int code(Object o) {
        if (o instanceof JSONObject) o = ((JSONObject) o).opt("code");
        return o == null || String.valueOf(o).trim().isEmpty() ? -1 : number(o);
    }

    private static boolean bool(JSONObject o, String key) {
        Object v = o.opt(key);
        return v instanceof Number ? ((Number) v).intValue() != 0 : "true".equalsIgnoreCase(String.valueOf(v));
    }

    /** Copies the keys present in from (all of to's keys when none are named). */
    private static void copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
        List<String> names = new ArrayList<>(Arrays.asList(keys));
        if (names.isEmpty()) to.keys().forEachRemaining(names::add);
        for (String k : names) {
            if (from.has(k) && !from.isNull(k)) to.put(k, from.get(k));
        }
    }

    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static String km(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    private String read(File dir, String file) throws IOException {
        return Files.readString(new File(dir, file).toPath()).replace("{base}", base);
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status_code", 200).put("message", message)
                .put("success", new JSONObject().put("message", message));
    }

    private static JSONObject err(int code, String message) throws JSONException {
        return new JSONObject().put("status_code", code).put("message", message)
                .put("error", new JSONObject().put("message", message));
    }
}
