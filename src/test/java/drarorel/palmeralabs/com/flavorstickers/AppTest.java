/*
 * Launches App under Robolectric and checks what it hands on. Both BuildConfig values end up in
 * the default SharedPreferences under keys equal to their field names, and also in PLApplication's
 * static fields. App also starts StickerActivity and then finishes itself.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void handsTheFlavourSettingsOnAndOpensStickerActivity() {
        // setup() drives App through create, start and resume, so its whole launch path has run
        // before any assertion.
        App app = Robolectric.buildActivity(App.class).setup().get();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(BuildConfig.in_app_no_ads_sku, preferences.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, preferences.getString("pk_r_p", null));
        assertEquals(BuildConfig.in_app_no_ads_sku, PLApplication.in_app_no_ads_sku);
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        assertEquals(StickerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.isFinishing());
    }
}
