/*
 * Shows the signed-in donor's profile inside the main activity and lets the user change it. The
 * availability switch and the last-donated date post straight to the profile-edit endpoint, the
 * photo can be taken, picked, uploaded or removed, and the other sections open separate editor
 * activities. The profile values on screen come from the shared Globals.userData, which GetData
 * copies into the views on every resume and after every refresh. Each server change that succeeds
 * calls getUpdatedData, which fetches the profile again, replaces Globals.userData and redraws
 * through GetData. Editor activities all start with request code 111, and any returned "click"
 * extra other than "onBack" triggers that same refetch.
 */
package com.telvavel.ublood.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.AddressUpdatedActivity;
import com.telvavel.ublood.activity.ApplicationController;
import com.telvavel.ublood.activity.EditProfileActivitySecondSection;
import com.telvavel.ublood.activity.EditProfileActivityfristSection;
import com.telvavel.ublood.activity.EditProfileCovidActivity;
import com.telvavel.ublood.activity.EditProfileFourthSectionActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment shown by MainActivity. It reads its user id and token once from the Session, and it
 * reads and replaces Globals.userData, which the rest of the app also uses.
 */
public class MyProfileFragment extends Fragment {
    TextView name,bldgroup,mail,mobile,datebirth,address,gender,weight,textAvailable,textDateBirth,donatedDate,
            textGender,textWeight,textLocation,textTattoo,textHIV,textDonatedDate,textCovidVaccine,textCovidVaccine1;
    SwitchCompat avilable;
    CircleImageView image;
    ImageView editFirstSection,editSecondSection,editprofile,cancelImage, editAddress,editTattoo,editCovid;
    /**
     * Copied from the session map in onCreateView. muserId and mtokenid identify the user in the
     * bodies and Bearer headers of the direct requests and in some editor bundles.
     */
    String mbldgrp, muserId, mtokenid,mlatitude,mlontude;
    /**
     * Each of getUpdatedData, uploadImage and removeImage puts a new dialog here. A callback
     * dismisses whichever dialog the field holds when the callback runs.
     */
    ProgressDialog progressDialog;
    Session session;
    /**
     * Replaced in onCreateView by the map from Session.getUserDetails; the keys read there must
     * match the ones the session stores.
     */
    HashMap<String, String> user = new HashMap<>();

    /**
     * Built once by setDateTimeField and only shown from the calendar card's click handler.
     */
    DatePickerDialog donatedDatePiker;
    CardView cardViewCalender;
    /**
     * Year-month-day pattern with Locale.US, so the digits and separators do not change with the
     * device locale. The same string goes on the label and to the server.
     */
    SimpleDateFormat dateFormatter;

    RadioButton tattooYes,tattooNo,vaccineYes,vaccineNo,hivYes,hivNo;
    /**
     * Set by createImageFile before the camera starts and read back in onActivityResult to decode
     * the photo and check its EXIF data. The gallery branch overwrites it with the MediaStore path
     * of the picked image.
     */
    String imageFilePath;
    /**
     * Last scaled picture. uploadImage encodes it and removeImage recycles it after a successful
     * removal.
     */
    private Bitmap bitmap;

    /**
     * Inflates the layout, looks up the views, applies the translated labels and wires every
     * control. Profile values are not written here; onResume does that through GetData, so the
     * views stay empty until the fragment resumes.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.edit_profile, container, false);
        session = new Session(getActivity());
        user = session.getUserDetails();


        // When the session gives no map, the id and token fields stay null and later requests send
        // them as they are.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");
        }

        image = v.findViewById(R.id.edit_image);
        editFirstSection = v.findViewById(R.id.edit_fsection);
        editprofile = v.findViewById(R.id.change_edit_profile);
        cancelImage = v.findViewById(R.id.cancel_image);
        editAddress= v.findViewById(R.id.edit_thirdsection);
        editTattoo = v.findViewById(R.id.edit_fourthSection);
        avilable = v.findViewById(R.id.switch_avilable);
        name = v.findViewById(R.id.edit_name);
        mail = v.findViewById(R.id.edit_email);
        mobile = v.findViewById(R.id.edit_mobile);
        bldgroup = v.findViewById(R.id.edit_bld_group);
        editSecondSection = v.findViewById(R.id.edit_ssection);
        datebirth = v.findViewById(R.id.edit_dob);
        gender = v.findViewById(R.id.edit_gender);
        weight = v.findViewById(R.id.edit_WEIGHT);
        address = v.findViewById(R.id.edit_address);
        tattooYes = v.findViewById(R.id.tattoo_yes);
        tattooNo = v.findViewById(R.id.tattoo_no);
        hivYes = v.findViewById(R.id.hiv_yes);
        hivNo = v.findViewById(R.id.hiv_no);
        vaccineYes = v.findViewById(R.id.vaccine_yes);
        vaccineNo = v.findViewById(R.id.vaccine_no);

        textAvailable = v.findViewById(R.id.textAvailable);
        textDateBirth = v.findViewById(R.id.textDateBirth);
        textGender = v.findViewById(R.id.textGender);
        textWeight = v.findViewById(R.id.textWeightKgs);
        textLocation = v.findViewById(R.id.textLocation);
        textTattoo = v.findViewById(R.id.textTattoo);
        textHIV = v.findViewById(R.id.textHIV);
        textDonatedDate = v.findViewById(R.id.textDonatedDate);
        donatedDate = v.findViewById(R.id.donatedDate);
        textCovidVaccine = v.findViewById(R.id.text_covid_vaccine);
        textCovidVaccine1 = v.findViewById(R.id.text_covid_vaccine1);

        cardViewCalender =v.findViewById(R.id.cardViewCalender);

        editCovid = v.findViewById(R.id.editCovid);

        //Initialise language data

        textAvailable.setText(Globals.languageData.are_you_available);
        textDateBirth.setText(Globals.languageData.date_birth);
        textGender.setText(Globals.languageData.gender);
        textWeight.setText(Globals.languageData.weight_in_kgs);
        textLocation.setText(Globals.languageData.location);
        textTattoo.setText(Globals.languageData.tattoo_text);
        textHIV.setText(Globals.languageData.hiv_text);
        tattooYes.setText(Globals.languageData.yes);
        tattooNo.setText(Globals.languageData.no);
        hivYes.setText(Globals.languageData.yes);
        hivNo.setText(Globals.languageData.no);
        vaccineYes.setText(Globals.languageData.yes);
        vaccineNo.setText(Globals.languageData.no);
        textDonatedDate.setText(Globals.languageData.donatedDate);
        textCovidVaccine.setText(Globals.languageData.covidVaccination);
        textCovidVaccine1.setText(Globals.languageData.covid_vaccine);



        // The three yes/no pairs only display the stored answers. They change through the editor
        // activities opened by editTattoo and editCovid.
        tattooYes.setEnabled(false);
        tattooNo.setEnabled(false);

        hivYes.setEnabled(false);
        hivNo.setEnabled(false);

        vaccineYes.setEnabled(false);
        vaccineNo.setEnabled(false);

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The picker's callback reads dateFormatter, which is assigned just above, and writes into
        // donatedDate.
        setDateTimeField();

        // CompoundButton calls this listener for code-driven changes as well as taps. So when
        // GetData sets the switch to a stored value that differs from what it showed, an
        // availability update is posted too.
        avilable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (Globals.isOnline(getActivity())){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "is_available");
                    jsonObject.put("user_id", muserId);
                    // The server expects the flag as the number 1 or 0, not a JSON boolean.
                    if (isChecked){

                        jsonObject.put("is_available",1);
                    }else {
                        jsonObject.put("is_available",0);

                    }

                    // When the device is offline nothing is sent and the switch keeps its new
                    // position until the next GetData.
                    postAvalable(jsonObject);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });

        editprofile.setOnClickListener(view ->//select image
                selectImage());

        // The address editor gets no extras; like the other editors it reports back through
        // request code 111.
        editAddress.setOnClickListener(view ->{

            Intent intent = new Intent(getActivity(), AddressUpdatedActivity.class);
            startActivityForResult(intent, 111);
        });
        // Passes the current profile fields so the editor can prefill them. Weight, user id and
        // blood id travel as ints under the keys the editor reads.
        editSecondSection.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("weightstatus", Globals.userData.weight);
            bundle.putString("genderStatus", Globals.userData.gender);
            bundle.putString("dateofbirth", Globals.userData.dob);
            bundle.putString("addressStatus", Globals.userData.address);
            bundle.putString("email", Globals.userData.email);
            bundle.putInt("user_id", Globals.userData.userId);
            bundle.putInt("bldId", Globals.userData.bloodId);
            bundle.putString("fname", Globals.userData.firstName);
            bundle.putString("lname", Globals.userData.lastName);
            bundle.putString("member_id", mtokenid);

            Intent intent = new Intent(getActivity(), EditProfileActivitySecondSection.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 111);
        });

        // Unlike the other editors, this one gets the user id and token from Globals rather than
        // from the session values read in onCreateView.
        editFirstSection.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("fname", Globals.userData.firstName);
            bundle.putString("lname", Globals.userData.lastName);
            bundle.putString("blodgorpid", Globals.userData.bloodGroup);
            bundle.putInt("bldId", Globals.userData.bloodId);
            // Phone is stored as a long in UserData, so it goes in with putLong.
            bundle.putLong("mobile", Globals.userData.phone);
            bundle.putString("email", Globals.userData.email);
            bundle.putString("user_id",Globals.userId);
            bundle.putString("member_id",Globals.token);
            Intent intent = new Intent(getActivity(), EditProfileActivityfristSection.class);
            intent.putExtras(bundle);
            startActivityForResult(intent,111);

        });

        //Edit tatto and hiv information here
        editTattoo.setOnClickListener(view ->{
            // The editor gets the current tattoo and HIV answers as booleans, plus the session id
            // and token for its own request.
            Bundle bundle = new Bundle();
            bundle.putString("user_id", muserId);
            bundle.putString("token", mtokenid);
            bundle.putBoolean("tattoo", Globals.userData.isTattooInPast);
            bundle.putBoolean("hiv", Globals.userData.haveHivTestedPositive);
            Intent intentFourth = new Intent(getActivity(), EditProfileFourthSectionActivity.class);
            intentFourth.putExtras(bundle);
            startActivityForResult(intentFourth,111);

        });
        // The remove control is visible only while a profile picture URL exists; GetData handles
        // that.
        cancelImage.setOnClickListener(view -> {
            //Call api for remove profile image here
            if (Globals.isOnline(getActivity())) {
                removeImage();
            } else {
                Toast.makeText(getActivity(),  Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
        // Reopens the single dialog built in setDateTimeField rather than creating a new one.
        cardViewCalender.setOnClickListener(view ->{
            donatedDatePiker.show();
        });

        editCovid.setOnClickListener(view -> {
            // Only the vaccination flag is passed; the editor sends its own update and returns a
            // "click" extra like the others.
            Bundle bundle = new Bundle();
            bundle.putString("user_id", muserId);
            bundle.putString("token", mtokenid);
            bundle.putBoolean("vaccination", Globals.userData.haveCovidVaccine);
            Intent intent = new Intent(getActivity(), EditProfileCovidActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent,111);
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 3 of MainActivity's title list is the title used for this screen.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(3));//title tool bar
        GetData();
    }

    /**
     * Creates the last-donated-date dialog, opened on today's day, and limits it to past and
     * present days.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        donatedDatePiker = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The picker's month is zero-based, the same as Calendar's, so it is passed through
            // without adjustment.
            newDate.set(year, monthOfYear, dayOfMonth);
            donatedDate.setText(dateFormatter.format(newDate.getTime()));

            // The label changes before the network check, so when offline the new date shows
            // locally but is not saved.
            if (Globals.isOnline(getActivity())) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "donated_date");
                    jsonObject.put("user_id", muserId);
                    // The same formatter as the label keeps the value sent and the value shown
                    // identical.
                    jsonObject.put("donated_date", dateFormatter.format(newDate.getTime()));
                    postAvalable(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        DatePicker dp = donatedDatePiker.getDatePicker();
        // The current time is the upper bound, so future days cannot be chosen.
        dp.setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The results need not come in the order asked, and the photo file needs no storage
                // permission, so only the camera's own grant counts.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(getActivity() , "Permission denied" , Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // selectImage requests READ_EXTERNAL_STORAGE first for code 2, so the first result
                // is the read permission that the gallery needs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, 2);
                } else {
                    Toast.makeText(getActivity() , "Permission denied" , Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fetches the full profile with the Globals id and token, rebuilds Globals.userData from the
     * "data" object, then redraws. Every successful edit in this fragment ends here.
     */
    private void getUpdatedData() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(Globals.languageData.please_wait);
        progressDialog.setCanceledOnTouchOutside(true);
        // Tapping outside or pressing back can close the dialog; the request still continues and
        // its callbacks dismiss it again.
        progressDialog.setCancelable(true);
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", Globals.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + Globals.token);

        HashMap<String, String> params = new HashMap<>();
        // Sent as a raw JSON body through Globals.POSTRAWDATA; the params map stays empty.
        Globals.POSTRAWDATA(Constants.Get_Profile_Details, headers, params, jsonObject.toString(), new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject responseData = new JSONObject(response);
                    // Only status_code 200 replaces the profile. Any other code leaves
                    // Globals.userData and the views unchanged.
                    if (responseData.getInt("status_code") == 200) {
                        JSONObject data = responseData.getJSONObject("data");
                        // UserData is rebuilt from the response's "data" object, and GetData then
                        // copies its fields into the views.
                        Globals.userData = new UserData(data);
                        GetData();
                    } else {
                        JSONObject error = responseData.getJSONObject("error");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends a single profile field update (availability or donated date)
     */
    private void postAvalable(JSONObject updateProfile) {
        JsonObjectRequest editProfile = new JsonObjectRequest(Request.Method.POST, Constants.BASIC_PROFILE_EDIT, updateProfile, response -> {
            // The user may have left the screen while the reply was on its way.
            if (getActivity() == null) {
                return;
            }
            try {
                // Status 200 triggers a full refetch, so the switch and date come back as the
                // server now stores them.
                if (response.getInt("status_code") == 200) {
                    Log.d("availble Response", String.valueOf(response));
                    getUpdatedData();
                } else {
                    JSONObject errorResponse = response.getJSONObject("error");
                    Toast.makeText(getActivity(), errorResponse.getString("message"), Toast.LENGTH_SHORT).show();
                    // Shows the stored values again in place of the rejected one.
                    GetData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }

        };
        // Caching is off, and the policy allows zero retries, so each update goes out once.
        editProfile.setShouldCache(false);
        editProfile.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on ApplicationController's queue, while the photo requests use VolleySingleton's.
        ApplicationController.getInstance().addToRequestQueue(editProfile);
    }

    //Fill the views from the current user data
    private void GetData() {
        // Does nothing until a profile has been loaded into Globals.userData. The fields read
        // below must be non-null, since length() is called on profilePic and lastBloodDonatedDate.
        if (Globals.userData != null) {

            name.setText(Globals.userData.name);
            bldgroup.setText(Globals.userData.bloodGroup);
            mail.setText(Globals.userData.email);
            // The phone is numeric, so concatenating with an empty string turns it into text.
            mobile.setText(Globals.userData.phone + "");

            // A non-empty URL loads through Picasso with the default avatar as placeholder and on
            // error, and only then offers the remove control.
            if (Globals.userData.profilePic.length() > 0) {
                Picasso.get().load(Globals.userData.profilePic).placeholder(R.drawable.profileuser).error(R.drawable.profileuser).into(image);
                cancelImage.setVisibility(View.VISIBLE);
            } else {
                image.setImageResource(R.drawable.profileuser);
                cancelImage.setVisibility(View.GONE);
            }

            // Setting the switch here can fire its change listener; see onCreateView.
            avilable.setChecked(Globals.userData.isAvailable);
            weight.setText(Globals.userData.weight + "");
            gender.setText(Globals.userData.gender);
            address.setText(Globals.userData.address);
            datebirth.setText(Globals.userData.dob);

            // Exactly one button of each pair is checked, so a stale check from an earlier state
            // is replaced.
            if (Globals.userData.isTattooInPast){
                tattooYes.setChecked(true);
            }else {
                tattooNo.setChecked(true);
            }

            if (Globals.userData.haveHivTestedPositive){
                hivYes.setChecked(true);
            }else {
                hivNo.setChecked(true);
            }

            if (Globals.userData.haveCovidVaccine){
                vaccineYes.setChecked(true);
            }else {
                vaccineNo.setChecked(true);
            }

            // Once the profile is accepted, the first section (name, blood group, phone, email)
            // can no longer be edited.
            if (Globals.userData.isAccepted){
                editFirstSection.setVisibility(View.GONE);
            }else {
                editFirstSection.setVisibility(View.VISIBLE);
            }

            // An empty stored date shows the translated not-specified text instead of a blank.
            if (Globals.userData.lastBloodDonatedDate.length() > 0) {
                donatedDate.setText(Globals.userData.lastBloodDonatedDate);
            } else {
                donatedDate.setText(Globals.languageData.not_specified);
            }
        }
    }

    //Dialog for select image
    private void selectImage() {
        // The choice is found by comparing the tapped item's text, so these labels and the strings
        // below must stay identical.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle("Add Photo!");

        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                try {
                    // Only the camera permission is checked, but storage is requested with it. The
                    // result is handled under code 1, which again looks only at the camera grant.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    } else {
                        openCameraIntent();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else if (items[item].equals("Choose from Gallery")) {
                try {
                    // The gallery needs read access; the result comes back under code 2 in
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, 2);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //Open Camera
    private void openCameraIntent() {
        // When no camera app can handle the intent, or the file cannot be created, nothing happens
        // and no message is shown.
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // The authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The camera app writes the full-size photo into the file at imageFilePath, so the
                // result intent is not used for the picture.
                startActivityForResult(pictureIntent, 1);
            }
        }
    }

    /**
     * Creates an empty JPEG in the app's own external pictures directory and records its path in
     * imageFilePath for onActivityResult.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique run of digits between the "IMG_<timestamp>_" prefix and
        // ".jpg", so two photos taken in the same second get different names.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /** Decodes the picture in a stream and closes the stream; null when there is none. */
    private Bitmap decodeAndClose(InputStream inputStream) {
        // decodeStream returns null for a null stream or undecodable data, so callers need only
        // check the result.
        Bitmap decoded = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Looks up the file path of a MediaStore content URI through its DATA column, so the gallery
     * branch can read EXIF data from a path.
     */
    public String getPath(Uri uri) {
        String result = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = requireActivity().getContentResolver().query(uri, proj, null, null, null);
        if(cursor!= null ) {
            if(cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close( );
        }
        // With no matching row the method returns the text "Not found". Opening EXIF data on that
        // path then fails, the IOException is caught, and the picture stays unrotated.
        if(result == null) {
            result="Not found";
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111) {
            // The editors put "onBack" in the "click" extra when the user leaves without saving;
            // any other value means something changed, so the profile is fetched again.
            if (!data.getStringExtra("click").equalsIgnoreCase("onBack")) {
                if (Globals.isOnline(getActivity())) {
                    getUpdatedData();
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            // Camera result: the photo is read from imageFilePath, turned upright from its EXIF
            // orientation, shrunk and uploaded.
            if (requestCode == 1) {
                InputStream inputStream = null;

                Matrix matrix = new Matrix();

                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(imageFilePath);
                    // Orientations other than the three plain rotations, such as mirrored ones,
                    // fall to the default and leave the matrix as identity.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(270);
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The file is opened through a file URI because the camera wrote straight into
                // imageFilePath.
                Uri imageUri = Uri.fromFile(new File(imageFilePath));

                try {
                    inputStream = requireActivity().getContentResolver().openInputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Bitmap decoded = decodeAndClose(inputStream);
                // No picture could be read, e.g. the camera app saved none.
                if (decoded == null) {
                    Toast.makeText(getActivity(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Applies the EXIF rotation. For example, a 4000x3000 photo tagged ROTATE_90
                // becomes 3000x4000.
                Bitmap Rotate_bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                // Camera photos keep 70% of each side. That 3000x4000 bitmap becomes 2100x2800,
                // using int truncation on each product.
                bitmap = Bitmap.createScaledBitmap(Rotate_bitmap, (int) (Rotate_bitmap.getWidth() * 0.7), (int) (Rotate_bitmap.getHeight() * 0.7), true);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);

                // The preview shows the local bitmap before the upload finishes; a later refresh
                // replaces it with the server's picture.
                image.setImageBitmap(bitmap);
                if (Globals.isOnline(getActivity())) {
                    uploadImage();
                } else {
                    Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 2) {
                InputStream inputStream = null;
                // Gallery result: the picked content URI is decoded first, then its file path is
                // looked up for EXIF orientation.
                final Uri imageUri = data.getData();
                try {
                    inputStream = requireActivity().getContentResolver().openInputStream(Objects.requireNonNull(imageUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap decoded = decodeAndClose(inputStream);
                if (decoded == null) {
                    Toast.makeText(getActivity(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                // imageFilePath now holds the MediaStore path, or "Not found", in place of any
                // earlier camera file path.
                imageFilePath = getPath(imageUri);

                ExifInterface ei;
                Matrix matrix = new Matrix();
                // EXIF orientation is read only above API 23; on older versions the gallery image
                // is used unrotated.
                if (Build.VERSION.SDK_INT > 23) {
                    try {
                        ei = new ExifInterface(imageFilePath);
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                matrix.postRotate(90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                matrix.postRotate(180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                matrix.postRotate(270);
                                break;
                            default:
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Bitmap Rotate_bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

                // Gallery images keep half of each side, a smaller factor than camera photos. For
                // example, 4000x3000 becomes 2000x1500.
                bitmap = Bitmap.createScaledBitmap(Rotate_bitmap, (int) (Rotate_bitmap.getWidth() * 0.5), (int) (Rotate_bitmap.getHeight() * 0.5), true);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);

                image.setImageBitmap(bitmap);

                if (Globals.isOnline(getActivity())) {
                    uploadImage();
                } else {
                    Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends the current bitmap as the new profile picture and, on success, shows the server's
     * message and fetches the profile again.
     */
    private void uploadImage() {
        //Showing the progress dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(Globals.languageData.please_wait);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action", "profile_pic");
            // The picture goes inside the JSON body as a data-URI string built from
            // Globals.bitmapToString, so a larger bitmap makes the request body larger.
            jsonObject.put("profile_pic", "data:image/png;base64," + Globals.bitmapToString(bitmap));
            jsonObject.put("user_id",muserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest editProfile = new JsonObjectRequest(Request.Method.POST, Constants.BASIC_PROFILE_EDIT, jsonObject,
                response -> {
                    progressDialog.dismiss();
                    // The dialog is dismissed first; the rest of the response is ignored once the
                    // fragment is detached.
                    if (getActivity() == null) {
                        return;
                    }

                    try {
                        if (response.getInt("status_code") == 200) {
                            // A successful reply carries its message inside a "success" object; a
                            // failed one uses "error".
                            JSONObject data = response.getJSONObject("success");
                            Toast.makeText(getActivity(), data.getString("message"), Toast.LENGTH_SHORT).show();
                            getUpdatedData();

                        } else {
                            JSONObject error = response.getJSONObject("error");
                            Toast.makeText(getActivity(), error.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Errors are only logged; the preview keeps the local picture.
                    progressDialog.dismiss();
                    Log.d("profilePic", "error res: " + error.toString());
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        editProfile.setShouldCache(false);
        editProfile.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes through VolleySingleton's queue with no retries, the same one-shot policy as the
        // other direct requests.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(editProfile);
    }

    /**
     * Asks the server to drop the profile picture. On success it refetches, so GetData shows the
     * default avatar and hides the remove control once the URL comes back empty.
     */
    private void removeImage() {
        //Showing the progress dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(Globals.languageData.please_wait);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action", "profile_pic_drop");
            jsonObject.put("user_id",muserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest editProfile = new JsonObjectRequest(Request.Method.POST, Constants.BASIC_PROFILE_EDIT, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            progressDialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }

                            if (response.getInt("status_code") == 200) {
                                JSONObject data = response.getJSONObject("success");
                                Toast.makeText(getActivity(), data.getString("message"), Toast.LENGTH_SHORT).show();

                                // The last picked bitmap is freed before the refresh; bitmap may
                                // be null when no picture was chosen in this session.
                                if (bitmap!=null){
                                    bitmap.recycle();
                                }

                                getUpdatedData();

                            } else {
                                JSONObject error = response.getJSONObject("error");
                                Toast.makeText(getActivity(), error.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                        Log.d("profilePic", "error res: " + error.toString());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        editProfile.setShouldCache(false);
        editProfile.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(editProfile);
    }
}
