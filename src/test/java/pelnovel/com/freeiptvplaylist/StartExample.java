/*
 * Prints the toolbar title, each tab numbered from 1 with the selected one marked, and the first
 * page's button text, then renders the whole window to a PNG file. NATIVE graphics mode makes
 * Robolectric draw real pixels, so the file shows the screen rather than a blank image.
 */
package pelnovel.com.freeiptvplaylist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (Robolectric is its host here), prints what the main screen shows
 * and writes it to target/main-screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Toolbar: " + activity.toolbar.getTitle());
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
            System.out.println("Tab " + (i + 1) + ": " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        Button button = ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.btn);
        System.out.println("Page button: " + button.getText());

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory and FileOutputStream fails if target/ does
        // not exist; PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/main-screen.png");
    }
}
