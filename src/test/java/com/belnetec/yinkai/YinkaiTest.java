package com.belnetec.yinkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.forum.ForumCircleActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.other.LaunchActivity;
import com.belnetec.yinkai.base.Injection;
import com.belnetec.yinkai.main.addtimeremind.AddTimeRemindActivity;
import com.belnetec.yinkai.main.article.ArticleActivity;
import com.belnetec.yinkai.main.chooselabel.ChooseLabelActivity;
import com.belnetec.yinkai.main.circle.CircleFragment;
import com.belnetec.yinkai.main.circle.CirclePresenter;
import com.belnetec.yinkai.main.leucorrheaselect.LeucorrheaSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The yinkai screens, each started as its own starter (or its host) starts it, against the backend stand-in. */
public class YinkaiTest extends AppTest {

    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Taps a view and runs what the tap posted (ButterKnife's click guard opens again only then). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Turns the wheels of the picker on screen to the given values and taps its 确定. */
    static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) find(root, NumberPicker.class, i)).setValue(values[i]);
        }
        for (int i = 0; ; i++) {
            TextView t = (TextView) find(root, TextView.class, i);
            if ("确定".contentEquals(t.getText())) {
                tap(t);
                return;
            }
        }
    }

    /** Lays a view out on a phone-sized screen, so that lists make their rows. */
    static <T extends View> T laidOut(T v) {
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The n-th view of a type in a view tree, depth first. */
    static View find(View v, Class<?> type, int n) {
        List<View> all = new ArrayList<>();
        collect(v, type, all);
        return all.get(n);
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The article list opens from a link naming it (the launcher's _activity) and lists the column's articles. */
    @Test
    public void articlesFromLink() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("belnetec://launch?_activity=com.belnetec.yinkai.main.article.ArticleActivity"))).setup().get();
        ArticleActivity articles = next(launch, ArticleActivity.class);
        next(launch, MainActivity.class);
        RecyclerView list = articles.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        laidOut(list);
        assertTrue(texts(list).containsAll(Arrays.asList("促排期间的饮食与作息建议", "试管婴儿全流程详解：从建档到移植")));
    }

    /** Tags of a circle: the caller's tags come preselected, at most three may be chosen, 完成 hands the choice back. */
    @Test
    public void chooseLabels() {
        FragmentActivity host = host();
        ChooseLabelActivity.startActivityForResult(host, "VG3VW", 1, new HashSet<>(Arrays.asList("取卵", "旧标签")));
        ChooseLabelActivity screen = next(host, ChooseLabelActivity.class);
        ViewGroup tags = screen.findViewById(R.id.anl_tags);
        waitFor(() -> tags.getChildCount() == 4);
        assertEquals(Arrays.asList("促排", "取卵", "移植", "验孕"), texts(tags));
        assertTrue(tags.getChildAt(1).isSelected());
        tap(tags.getChildAt(0));
        tap(tags.getChildAt(2));
        tap(tags.getChildAt(3));
        assertEquals("最多只能选择3个标签", toast());
        assertFalse(tags.getChildAt(3).isSelected());
        tap(tags.getChildAt(0));
        tap(tags.getChildAt(3));
        tap(screen.findViewById(R.id.title_right_text));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(new HashSet<>(Arrays.asList("取卵", "移植", "验孕")), shadowOf(screen).getResultIntent().getSerializableExtra("tags"));
    }

    /** After the screen is made again (a rotation), the restored tags page loads its tags again. */
    @Test
    public void chooseLabelsAfterRotation() {
        FragmentActivity host = host();
        ChooseLabelActivity.startActivityForResult(host, "VG3VW", 1, new HashSet<>());
        ActivityController<ChooseLabelActivity> screen = Robolectric.buildActivity(ChooseLabelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        screen.recreate();
        ViewGroup tags = screen.get().findViewById(R.id.anl_tags);
        waitFor(() -> tags.getChildCount() == 4);
    }

    /** Cervical mucus: nothing picked is refused; the caller's pick is preselected and a tapped row comes back 1-based. */
    @Test
    public void leucorrheaSelect() {
        FragmentActivity host = host();
        LeucorrheaSelectActivity.startActivityForResult(host, 2, -1);
        LeucorrheaSelectActivity screen = next(host, LeucorrheaSelectActivity.class);
        tap(screen.findViewById(R.id.title_right_text));
        assertEquals("请选择下列一项", toast());
        assertFalse(screen.isFinishing());

        LeucorrheaSelectActivity.startActivityForResult(host, 2, 1);
        screen = next(host, LeucorrheaSelectActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        laidOut(list);
        tap(list.getChildAt(2));
        tap(screen.findViewById(R.id.title_right_text));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("position", 0));
        assertEquals("透明拉丝", shadowOf(screen).getResultIntent().getStringExtra("text"));
    }

    /** Time reminder: a time and a name are required; the picker opens on the given time (24-hour) and 完成 hands all back. */
    @Test
    public void addTimeRemind() {
        FragmentActivity host = host();
        AddTimeRemindActivity.startActivityForResult(host, "", "", "", 3);
        AddTimeRemindActivity screen = next(host, AddTimeRemindActivity.class);
        tap(screen.findViewById(R.id.title_right_text));
        assertEquals("请选择时间", toast());

        AddTimeRemindActivity.startActivityForResult(host, "", "2024-03-07 15:30", "空腹", 3);
        AddTimeRemindActivity remind = next(host, AddTimeRemindActivity.class);
        tap(remind.findViewById(R.id.title_right_text));
        assertEquals("请选择名称", toast());
        ((EditText) remind.findViewById(R.id.name_edit)).setText("抽血");
        tap(remind.findViewById(R.id.time_show));
        pick();
        tap(remind.findViewById(R.id.title_right_text));
        Intent result = shadowOf(remind).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(remind).getResultCode());
        assertEquals("抽血", result.getStringExtra("name"));
        assertEquals("2024-03-07 15:30", result.getStringExtra("defDateTime"));
        assertEquals("空腹", result.getStringExtra("remark"));
    }

    /** The circle page, hosted with its presenter: ads in the banner, nav and hot circles; a hot circle opens its forum, an ad its page. */
    @Test
    public void circlePage() {
        FragmentActivity host = host();
        CircleFragment circle = CircleFragment.newInstance();
        new CirclePresenter(host, Injection.provideAdvRepository(host), Injection.provideForumRepository(host), circle);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        RecyclerView nav = circle.getView().findViewById(R.id.above_recycler_view);
        RecyclerView hot = circle.getView().findViewById(R.id.below_recycler_view);
        waitFor(() -> hot.getAdapter().getItemCount() == 4 && circle.getView().findViewById(R.id.cl_preview).getVisibility() == View.GONE);
        assertEquals(4, nav.getAdapter().getItemCount());
        laidOut(circle.getView());
        tap(hot.getChildAt(1));
        Intent forum = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumCircleActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(1, forum.getIntExtra("selectedPos", -1));

        ViewPager ads = (ViewPager) find(circle.getView().findViewById(R.id.banner), ViewPager.class, 0);
        waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        tap(ads.getChildAt(0));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserBridgeX5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("好孕圈 分享你的故事", page.getStringExtra("EXTRAS_TITLE"));
        assertTrue(page.getStringExtra("Extras_URL").endsWith("/forum/index"));
    }
}
