/*
 * Opens the IVF stage introduction at its second page and checks that the title and text follow
 * the pager. Paging to the third stage retitles the screen. Tapping the title starts a web screen
 * whose URL travels in the Extras_URL extra, and the add button only answers with a toast.
 */
package com.belnetec.ivf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.TubePlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The IVF process introduction, one page a stage. */
public class TubePlanTest extends AppTest {

    @Test
    public void stagesShowTheirIntroductionAndWebPage() {
        // index 1 opens the second stage, titled 降调.
        TubePlanActivity plan = Robolectric.buildActivity(TubePlanActivity.class, new Intent().putExtra("index", 1)).setup().get();
        TextView title = plan.findViewById(R.id.tv_title);
        View screen = plan.getWindow().getDecorView();
        assertEquals("降调", title.getText().toString());
        assertTrue(texts(screen).contains("用药抑制自身激素，让卵泡同步发育"));

        ((ViewPager) plan.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("促排卵", title.getText().toString());
        assertTrue(texts(screen).contains("注射促排卵药物，B超监测卵泡大小"));
        // The title leads to the web page of the stage now shown, so the URL carries that stage's
        // anchor.
        title.performClick();
        Intent web = shadowOf(plan).getNextStartedActivity();
        assertEquals("http://app.example/tube#cptake", web.getStringExtra("Extras_URL"));

        plan.findViewById(R.id.btn_add).performClick();
        waitFor(() -> "敬请期待".equals(ShadowToast.getTextOfLatestToast()));
    }
}
