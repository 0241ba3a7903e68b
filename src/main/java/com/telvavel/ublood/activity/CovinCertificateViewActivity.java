/*
 * Saves PDF bytes received from its launching Intent to a file inside a UBlood folder under the
 * public Documents directory. The file is named by the "filename" extra. Everything runs once in
 * onCreate, with the back button as the only interaction.
 */
package com.telvavel.ublood.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;

import java.io.File;
import java.io.FileOutputStream;

public class CovinCertificateViewActivity extends AppCompatActivity {
    byte[] pdfData;
    File myExternalFile;
    String filename;
    ImageView imageBack;
    /**
     * Name of the subfolder created under the public Documents directory.
     */
    String filepath="UBlood";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_view);
        imageBack=findViewById(R.id.imageBack);
        // Without extras nothing is written, and the screen only offers the back button.
        if (getIntent().getExtras()!=null){
            filename=getIntent().getStringExtra("filename");
            pdfData=getIntent().getByteArrayExtra("pdfData");
            myExternalFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), filepath);

            if (!myExternalFile.exists()) {
                // The result of mkdirs is ignored; if creation fails, the write below throws and
                // the user is told.
                myExternalFile.mkdirs();
            }
            File file=new File(myExternalFile,filename);
            try{
                // An existing file is kept, and FileOutputStream then truncates and rewrites it,
                // so saving the same ID twice replaces the earlier copy.
                if (!file.exists()){
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream=new FileOutputStream(file);
                // If the pdfData extra was absent, write throws, and the catch below reports it.
                fileOutputStream.write(pdfData);
                fileOutputStream.close();

            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
            }

        }

        imageBack.setOnClickListener(view->finish());

    }
}
