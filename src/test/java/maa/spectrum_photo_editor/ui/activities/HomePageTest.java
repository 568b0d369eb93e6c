package maa.spectrum_photo_editor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maa.spectrum_photo_editor.R;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void startScreenShowsTitleButtonsAndInfoIcon() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();

        TextView title = home.findViewById(R.id.title);
        assertEquals("Spectre", title.getText().toString());
        assertTrue(shadowOf(title.getTypeface()).getFontDescription().getFamilyName().endsWith("Core Sans NR W01 SC 73 XXBold.ttf"));
        assertEquals("Open photo", ((Button) home.findViewById(R.id.openPhoto)).getText().toString());
        assertEquals("Examples", ((Button) home.findViewById(R.id.openExample)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.info).getVisibility());
    }
}
