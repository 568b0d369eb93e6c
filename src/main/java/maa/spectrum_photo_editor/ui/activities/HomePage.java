/*
 * Start screen that routes the user into the editor. The photo button asks for storage permission
 * through PermissionHelper. Once permission is granted, MediaPicker opens the picture picker. A
 * successful pick, like a pick from the example dialog, launches MainActivity with the chosen path
 * under the "path" extra. The info icon opens InfoActivity.
 */
package maa.spectrum_photo_editor.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.FontUtils;
import app.editor.MediaPicker;
import app.editor.PermissionHelper;
import app.dialog.ExampleDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import maa.spectrum_photo_editor.R;

public class HomePage extends AppCompatActivity implements PermissionHelper.PermissionCallback,ExampleDialog.ExampleListener {
    public Button openPhotoButton;
    public Button openExampleButton;
    public PermissionHelper permissionHelper;
    public ImageView infoIcon;
    public MediaPicker mediaPicker;

    public ExampleDialog exampleDialog;

    /**
     * Must run after setContentView, since findViewById finds nothing until the layout is set, and
     * before the click listeners in onCreate use these fields.
     */
    public final void setupViews(){
        TextView tv = findViewById(R.id.title);
        openPhotoButton = findViewById(R.id.openPhoto);
        infoIcon = findViewById(R.id.info);
        openExampleButton = findViewById(R.id.openExample);

        permissionHelper = new PermissionHelper(getApplicationContext(), this);
        permissionHelper.setCallback(this);
        mediaPicker = new MediaPicker();
        exampleDialog = new ExampleDialog(getApplicationContext(),this);
        exampleDialog.setListener(this);
        tv.setTypeface(FontUtils.loadFont(getApplicationContext(),"Core Sans NR W01 SC 73 XXBold.ttf"), Typeface.BOLD_ITALIC);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes view inflation through its interceptors;
        // this has to happen here, before any view is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onPermissionGranted() {
        // setupPicker is given this activity before start opens the picture picker.
        mediaPicker.setupPicker(this);
        mediaPicker.start(MediaPicker.MediaType.PICTURES);
        mediaPicker.setRequestCode(1);
    }

    @Override
    public void onPermissionDenied(){

    }

    @Override
    public void onSelected(String path) {
        Intent intent = new Intent(HomePage.this,MainActivity.class);
        // Uses the same key as the picker callback below, so MainActivity gets a path by either
        // route.
        intent.putExtra("path",path);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results reach the picker; a cancelled or failed pick is dropped with no
        // callback.
        if (resultCode == Activity.RESULT_OK)
            mediaPicker.onActivityResult(requestCode, resultCode, data, this, new MediaPicker.PickCallback() {
                @Override
                public void onPicked(File photo, Uri photoUri, String path, int requestCode) {

                    Intent intent = new Intent(HomePage.this,MainActivity.class);
                    intent.putExtra("path",path);
                    startActivity(intent);
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is set before the layout is inflated.
        ScreenUtils.setFullScreen(this);
        setContentView(R.layout.activity_home_page);
        setupViews();

        openPhotoButton.setOnClickListener(view -> {
            permissionHelper.requestStoragePermissions();
        });
        infoIcon.setOnClickListener(view -> {
            startActivity(new Intent(HomePage.this,InfoActivity.class));
        });
        openExampleButton.setOnClickListener(view -> {
            if(exampleDialog !=null) {
                // The isShowing guard stops repeated taps from showing a dialog that is already
                // visible.
                if (!exampleDialog.isShowing())
                    exampleDialog.show();
            }
        });
    }
}
