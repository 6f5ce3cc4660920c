/*
 * start prints whatever shownLabels returns. The no-argument shownLabels builds App and passes the
 * intent App started to StickerActivity. The one-argument form waits for an activity's loaders and
 * then reads its ListView, so StickerActivityTest can reuse it on activities it builds itself.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;

import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: does a launcher's part under Robolectric, the Android host here. It starts App,
 * follows the intent that App starts into StickerActivity, waits for both loaders and prints the
 * labels that the list shows. Its name matches no surefire include: run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws InterruptedException {
        for (String label : shownLabels()) {
            System.out.println(label);
        }
    }

    public static List<String> shownLabels() throws InterruptedException {
        App app = Robolectric.buildActivity(App.class).setup().get();
        // Passing the recorded intent gives StickerActivity the same intent, with any extras App
        // put in it.
        return shownLabels(Robolectric.buildActivity(StickerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get());
    }

    public static List<String> shownLabels(StickerActivity activity) throws InterruptedException {
        // The loaders run on their own threads and post their results to the main looper.
        LoaderManager loaders = LoaderManager.getInstance(activity);
        // At most 500 rounds of 20 ms, about 10 s, after which the list is read even if a loader
        // is still running; each sleep gives the loader thread time to post, and idle() runs the
        // posted onLoadFinished.
        for (int i = 0; i < 500 && loaders.hasRunningLoaders(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = activity.findViewById(R.id.folders);
        List<String> labels = new ArrayList<>();
        // Items come back in adapter order, which is the order in which the loaders delivered.
        for (int i = 0; i < list.getCount(); i++) {
            labels.add((String) list.getItemAtPosition(i));
        }
        return labels;
    }
}
