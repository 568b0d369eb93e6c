/*
 * Checks the rating, contact mail and privacy policy links on the info screen reached from
 * HomePage. openInfo clicks the info icon, confirms InfoActivity was started and builds it from
 * that intent. The second test then makes unresolved starts fail, to show the fallbacks used when
 * no app answers.
 */
package maa.spectrum_photo_editor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import maa.spectrum_photo_editor.R;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    static InfoActivity openInfo() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.info).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start but does not launch it, so InfoActivity is built from the
        // recorded intent.
        return Robolectric.buildActivity(InfoActivity.class, started).setup().get();
    }

    @Test
    public void infoScreenOpensStorePageMailChooserAndPrivacyPolicy() {
        InfoActivity info = openInfo();
        assertTrue(shadowOf(((TextView) info.findViewById(R.id.version)).getTypeface()).getFontDescription()
                .getFamilyName().endsWith("Core Sans NR W01 SC 73 XXBold.ttf"));

        info.rate.performClick();
        // With activity checks off, the store-scheme link is started as is.
        assertEquals("market://details?id=maa.spectrum_photo_editor", shadowOf(info).getNextStartedActivity().getDataString());

        info.contactUs.performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent, an rfc822 message, under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        info.privacyPolicy.performClick();
        Intent policy = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://photo-app.example/privacypolicy.html", policy.getDataString());
    }

    @Test
    public void rateOpensTheWebPageAndContactUsToastsWhenNoAppAnswers() {
        // The host's package manager knows a browser and no store or mail app.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        // The browser answers only VIEW with the https scheme. The store-scheme link therefore
        // finds no activity, while the web page does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        InfoActivity info = openInfo();
        // This is turned on after openInfo, so starting InfoActivity itself is not checked. From
        // here on, a start that nothing resolves throws ActivityNotFoundException, which drives
        // both fallbacks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        info.rate.performClick();
        // Rate falls back to the https store web page for the same package id.
        assertEquals("https://play.google.com/store/apps/details?id=maa.spectrum_photo_editor",
                shadowOf(info).getNextStartedActivity().getDataString());
        info.contactUs.performClick();
        // Idling the main looper lets any posted work finish before the toast text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("There are no email clients installed.", MainActivityTest.toast());
    }
}
