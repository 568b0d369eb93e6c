/*
 * Info screen whose title and version labels use a bundled font. Its three buttons, through
 * ShareHelper, open the store listing for this app's package, start a feedback email, or open the
 * privacy policy page.
 */
package maa.spectrum_photo_editor.ui.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.editor.FontUtils;
import app.editor.ShareHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import maa.spectrum_photo_editor.R;

public class InfoActivity extends AppCompatActivity {

    public TextView version;
    public TextView title;
    public Button rate;
    public Button contactUs;
    public Button privacyPolicy;

    /**
     * Valid only after setContentView; onCreate calls it right after setting the layout.
     */
    public final void initViews(){
        title = findViewById(R.id.title);
        version = findViewById(R.id.version);
        rate = findViewById(R.id.rate);
        contactUs = findViewById(R.id.contactus);
        privacyPolicy = findViewById(R.id.privacypolicy);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initViews();
        // loadFont is called once for each label, with the same asset name both times.
        title.setTypeface(FontUtils.loadFont(getApplicationContext(),"Core Sans NR W01 SC 73 XXBold.ttf"), Typeface.BOLD_ITALIC);
        version.setTypeface(FontUtils.loadFont(getApplicationContext(),"Core Sans NR W01 SC 73 XXBold.ttf"), Typeface.BOLD_ITALIC);

        rate.setOnClickListener(view -> {
            // The package name comes from the Application held by Utils, not from this activity.
            ShareHelper.openInPlayStore(InfoActivity.this, Utils.getApp().getPackageName());
        });
        contactUs.setOnClickListener(view -> ShareHelper.sendFeedbackEmail(this));
        privacyPolicy.setOnClickListener(view -> {
            ShareHelper.openUrl("http://photo-app.example/privacypolicy.html",InfoActivity.this);

        });
    }
}
