/*
 * Runs StickerActivity end to end through LaunchApp's helpers, with only the shipped rows and no
 * other template app installed. With that setup, the list holds exactly one label.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;

import drarorel.palmeralabs.com.flavorstickers.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    @Test
    public void showsTheShippedStickersFolderUnderTheGcclAppNameLabel() throws InterruptedException {
        assertEquals(List.of("Stickers"), LaunchApp.shownLabels());
    }

    @Test
    public void showsEachFolderOnceAfterAConfigurationChange() throws InterruptedException {
        // Built directly, without App and its intent; the activity loads its list all the same.
        ActivityController<StickerActivity> controller = Robolectric.buildActivity(StickerActivity.class).setup();
        // The loaders finish before recreate, so the recreated activity gets its labels from the
        // kept loaders delivering again.
        LaunchApp.shownLabels(controller.get());
        // The new instance's adapter must hold each label once, not once per delivery.
        assertEquals(List.of("Stickers"), LaunchApp.shownLabels(controller.recreate().get()));
    }
}
