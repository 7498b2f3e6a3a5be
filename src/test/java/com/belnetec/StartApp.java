/*
 * Replays the first launch in one test by chaining next and returnResult in the order the screens
 * appear: launch, guide, the change and status report screens, then the main screen. show only
 * prints the activity's class name and returns the activity, so it can wrap each step. The feed is
 * awaited before the screen is read and drawn.
 */
package com.belnetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.activity.main.ChangeActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.SGStatusReportActivity;
import com.belnetec.activity.other.GuideActivity;
import com.belnetec.activity.other.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host does: the backend stand-in runs on this machine, Robolectric creates App from the
 * manifest and starts the launcher LaunchActivity; each screen it opens is started in turn and results go back to
 * their callers. Where the first launch waits for the user (the guide's last page, the status questionnaire), it
 * taps what a user taps. Prints each screen, then the visible texts of the last one, and saves its picture as
 * target/start.png. Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // A MAIN and LAUNCHER intent, as the host sends when the launcher icon is tapped.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        show(launch);
        GuideActivity guide = show(next(launch, GuideActivity.class));
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Jumps to the last guide page before tapping btn_guide_start.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_guide_start).performClick();
        // Handing the guide's result back lets LaunchActivity go on to open ChangeActivity.
        returnResult(guide, launch);

        ChangeActivity change = show(next(launch, ChangeActivity.class));
        SGStatusReportActivity report = show(next(change, SGStatusReportActivity.class));
        report.findViewById(R.id.btn_jump).performClick();
        returnResult(report, change);
        // The report's result goes to ChangeActivity, and ChangeActivity's result goes to
        // LaunchActivity, which then starts MainActivity.
        returnResult(change, launch);

        MainActivity main = show(next(launch, MainActivity.class));
        RecyclerView feed = main.findViewById(R.id.rv_main);
        // More than one item shows that the feed has loaded data from the server.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);

        View screen = main.getWindow().getDecorView();
        System.out.println("texts: " + texts(screen));
        // Sized from the decor view after layout at the configured w360dp-h640dp-xhdpi qualifiers.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Relies on the target directory existing, which it does under a Maven build.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }

    /**
     * Prints only the simple class name and returns its argument, so calls can wrap next.
     */
    private static <T extends Activity> T show(T activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }
}
