/*
 * Helpers shared by the home and IVF tests that drive screens as a user would: they tap views,
 * find views by their visible text, fetch dialog fragments by tag, set picker wheels and wait for
 * toasts. Every wait goes through AppTest.waitFor, so each helper returns only once the screen has
 * reached the state it looks for, and a test can chain them step by step.
 */
package com.belnetec.home;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belnetec.AppTest;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests of the home, calendar and IVF screens do on a screen as a user does. */
public final class Screens {

    private Screens() {
    }

    /** Waits until no loading dialog is showing (the screen's data has come). */
    public static void loaded() {
        // Only dialogs that are still showing count, so a loading dialog that was already
        // dismissed does not block.
        AppTest.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof com.belnetec.dialog.ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Taps a view; first lets the main looper run, as taps a user makes are frames apart (ButterKnife's clicks wait a frame). */
    public static void tap(View v) {
        // The condition is always true, so this wait only gives queued main-thread work its turn.
        AppTest.waitFor(() -> true);
        v.performClick();
    }

    /** Lets a moment pass, as between two taps of one control (the app ignores a second tap within 800 ms). */
    public static void moment() {
        long from = System.currentTimeMillis();
        // The time is measured by the wall clock, not the looper's clock, so this takes at least
        // 800 ms of real test time.
        AppTest.waitFor(() -> System.currentTimeMillis() - from > 800);
    }

    /**
     * Leaves a screen as the host does when the test ends (it leaves the event bus); answers still on their way
     * are let in first, while it is only stopped.
     */
    public static void close(ActivityController<?> screen) {
        screen.pause().stop();
        moment();
        screen.destroy();
    }

    /** Taps the nearest clickable view around a visible text. */
    public static void click(View root, String text) {
        // The text must match a visible TextView exactly, including any trailing newline.
        View v = find(root, text);
        assertTrue("no " + text + " in " + AppTest.texts(root), v != null);
        // The matched text view is often not clickable itself, so the walk climbs to the first
        // ancestor with a listener; the text must therefore sit inside a clickable view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The visible view showing the text, or null. */
    public static View find(View v, String text) {
        // Views that are GONE or INVISIBLE are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The search is depth first in child order, so when a text appears twice the first one in
        // layout order wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The view of the dialog fragment shown under the tag, once it is shown. */
    public static View dialog(FragmentActivity activity, String tag) {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    public static View dialog(FragmentManager fragments, String tag) {
        // The fragment is added before its dialog exists, so both must be present before the
        // window is read.
        AppTest.waitFor(() -> fragments.findFragmentByTag(tag) != null
                && ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog() != null);
        // The decor view holds the whole dialog window, so findViewById on it reaches every view
        // in the dialog's layout.
        return ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Turns the wheels of the picker last shown to the given values and confirms. */
    public static void pick(int... values) {
        // This is the latest dialog created, so the picker must be opened just before the call.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(root, wheels);
        // Values go to wheels in layout order. Wheels past the last value keep what they show, and
        // with no values the dialog is simply confirmed. Passing more values than there are wheels
        // fails on get.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The confirm button is found by its text 确定, so the picker must show that text.
        click(root, "确定");
    }

    private static void wheels(View v, java.util.List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits for the toast with the text (a text toast, or one that shows it in its own view). */
    public static void toast(String text) {
        try {
            // The first half matches a plain text toast, and the second half searches the texts of
            // a toast that has its own view.
            AppTest.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) || ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null && AppTest.texts(ShadowToast.getLatestToast().getView()).contains(text));
        } catch (AssertionError e) {
            android.widget.Toast t = ShadowToast.getLatestToast();
            // The failure message names the wanted text and the last toast's text and view texts,
            // so it shows what appeared instead.
            throw new AssertionError("no toast " + text + "; last: " + ShadowToast.getTextOfLatestToast()
                    + (t != null && t.getView() != null ? AppTest.texts(t.getView()) : ""), e.getCause());
        }
    }
}
