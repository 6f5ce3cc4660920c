package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;

import drarorel.palmeralabs.com.flavorstickers.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    @Test
    public void showsTheShippedStickersFolderUnderTheGcclAppNameLabel() throws InterruptedException {
        assertEquals(List.of("Stickers"), LaunchApp.shownLabels());
    }
}
