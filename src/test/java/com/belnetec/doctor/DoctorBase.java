/*
 * Shared helpers for the doctor and hospital tests: a depth-first search for a shown text view,
 * taps that run the main looper afterwards so their effects are visible to the next check, and a
 * paid consultation set up through the API. The tall screen qualifier lets lists lay out all their
 * rows, so find can reach every item.
 */
package com.belnetec.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnetec.AppTest;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.hospital.PayOrder;

import org.robolectric.annotation.Config;

import java.io.IOException;

/** Helpers of the doctor and hospital tests; a tall screen so that whole lists are laid out. */
@Config(qualifiers = "w360dp-h3000dp")
public abstract class DoctorBase extends AppTest {

    /** The shown text view with exactly this text, or null. */
    static View find(View v, String text) {
        // isShown also checks the ancestors, so text under a hidden parent is never matched.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        // Children are searched in order, so the first match in pre-order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text (the nearest view that takes clicks) and lets the main looper run. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // The text view itself often has no listener while the row or button around it does, so
        // parents are climbed until one has one. The text must be shown, and some ancestor must
        // take clicks.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A consultation for a patient of the signed-in user, paid from the balance (set up through the app's API). */
    static String paidConsultation(User u, String doctorId, String text) throws IOException {
        String token = u.getToken();
        String phone = u.getUserInfo().getPhone();
        // balance_plus opens a top-up trade, which the test server then completes by its last
        // trade number before the balance is spent.
        ApiClient.service.balance_plus(token, phone, "100", "android", "1").execute();
        server.completePayment(server.getLastTradeNo());
        // set_self_info creates the patient profile whose doc_id the problem is filed under.
        String doc = ApiClient.service.set_self_info(token, phone, "0", "1990-05-01", "", "小美").execute().body().getData().getDoc_id();
        Result<PayOrder> order = ApiClient.service.create_my_problem(token, phone, text, doc, "1", "", doctorId, null).execute().body();
        // The problem id from create_my_problem is the one app_pays pays and the one handed back
        // to the caller.
        ApiClient.service.app_pays(token, phone, "", order.getData().getProblem_id(), "android", "3").execute();
        return order.getData().getProblem_id();
    }
}
