package com.belnetec.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.demo.AAAActivity;
import com.belnetec.activity.demo.AActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.other.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** The demo screens, opened as a link naming them opens them (the launcher's _activity). */
public class DemoScreensTest extends AppTest {

    static LaunchActivity link(Class<?> screen) {
        // The launch screen reads _activity from the link; link returns only after it has started
        // some activity.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("belnetec://launch?_activity=" + screen.getName()))).setup().get();
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        return launch;
    }

    /** The sectioned tag list: a header row, then the server's interest tags by name. */
    @Test
    public void tagList() {
        LaunchActivity launch = link(AActivity.class);
        AActivity demo = next(launch, AActivity.class);
        // The launcher starts the named screen first and the main screen after it.
        next(launch, MainActivity.class);
        RecyclerView list = demo.findViewById(R.id.recycler_view);
        // More than two items means the header plus at least two tags.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // Measuring and laying out the list at a fixed size turns its rows into views, so their
        // texts can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = texts(list);
        assertEquals("标题。。。。。。。", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("试管", "备孕")));
    }

    /** The empty demo screen starts and stays open. */
    @Test
    public void emptyScreen() {
        AAAActivity demo = next(link(AAAActivity.class), AAAActivity.class);
        // The screen must not close itself right after starting.
        assertFalse(demo.isFinishing());
    }
}
