/*
 * Downloads a binary document, treated as a PDF, for a reference ID typed by the user and hands it
 * to CovinCertificateViewActivity. The click handler rejects empty input, then builds the URL by
 * appending the ID to Constants.COVIN_CERTIFICATE. It sends a BinaryRequest through the
 * VolleySingleton queue with the shared authorization token, caching disabled and no retries. On
 * success the file name and the bytes go to the viewer as Intent extras. An error that carries a
 * response body is shown as a dialog title, and any other error only hides the spinner.
 */
package com.telvavel.ublood.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvavel.ublood.BinaryRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.HashMap;

public class CovinCertificateActivity extends AppCompatActivity {

    EditText editReferenceId;
    Button buttonDownlaod;
    ProgressBar progressBar;
    ImageView imageBack;
    TextView textCertificate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        editReferenceId=findViewById(R.id.editReferenceId);
        buttonDownlaod=findViewById(R.id.btn_download);
        progressBar=findViewById(R.id.progressBar);
        imageBack=findViewById(R.id.imageBack);
        textCertificate=findViewById(R.id.textCertificate);
        textCertificate.setText(Globals.languageData.certificatePlaceHolder);
        buttonDownlaod.setText(Globals.languageData.submit);

        imageBack.setOnClickListener(view->finish());

        // Restores the hint whenever the field is cleared. It is not set before the first edit, so
        // until then whatever hint the layout defines shows.
        editReferenceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==0){
                    editReferenceId.setHint(Globals.languageData.hintBeneficiary);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        buttonDownlaod.setOnClickListener(view->{
            // Only emptiness is checked, so any non-empty text, including spaces, is sent exactly
            // as typed.
            if (editReferenceId.getText().length()>0){
                progressBar.setVisibility(View.VISIBLE);
                HashMap<String,String>headers=new HashMap<>();
                headers.put("authorization",Globals.cowinToken);
                // The ID is appended directly: typing ABC123 requests Constants.COVIN_CERTIFICATE
                // followed by ABC123.
                String url=Constants.COVIN_CERTIFICATE+editReferenceId.getText().toString();
                BinaryRequest binaryRequest=new BinaryRequest(
                        Request.Method.GET,
                        url,
                        headers,
                        "",
                        new Response.Listener<byte[]>() {
                            @Override
                            public void onResponse(byte[] response) {
                                progressBar.setVisibility(View.GONE);

                                // The name is read from the field again when the response arrives,
                                // so editing the field during the download changes the name;
                                // ABC123 gives ABC123.pdf.
                                String filename = editReferenceId.getText().toString()+".pdf";
                                Intent intent=new Intent(getApplicationContext(),CovinCertificateViewActivity.class);
                                intent.putExtra("filename",filename);
                                // The whole PDF travels inside the Intent, so large responses are
                                // subject to Android's Binder transaction size limit when
                                // startActivity runs.
                                intent.putExtra("pdfData", response);
                                startActivity(intent);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        NetworkResponse networkResponse = error.networkResponse;
                        // Errors that carry no response body, such as Volley timeouts or
                        // connection failures, only hide the spinner and show nothing.
                        if (networkResponse != null && networkResponse.data != null) {
                            // The body is decoded with the platform default charset and used raw
                            // as the title, so a JSON error appears as its literal text.
                            String jsonError = new String(networkResponse.data);
                            Log.v("error response",jsonError);
                            AlertDialog.Builder builder=new AlertDialog.Builder(CovinCertificateActivity.this);
                            builder.setTitle(jsonError);
                            builder.setPositiveButton(Globals.languageData.okay, (dialogInterface, i) ->dialogInterface.dismiss());
                            builder.show();
                        }
                    }
                });
                // With caching off, each tap fetches the document again instead of reusing an
                // earlier response.
                binaryRequest.setShouldCache(false);
                // A maximum of 0 retries means one attempt; the 0 ms initial timeout is passed
                // through to the HTTP stack unchanged.
                binaryRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The button stays enabled, so tapping again while a download is running queues a
                // second request.
                VolleySingleton.getInstance(this).addToRequestQueue(binaryRequest);

            } else{
                Toast.makeText(this, Globals.languageData.errorBeneficiary, Toast.LENGTH_SHORT).show();
            }
        });



    }
}
