/*
 * Books a hospital appointment twice for a signed-in user: once by entering the patient's details,
 * once after binding a hospital card. It then reads that card's reports and manages both the
 * appointments and the card on the hospital detail page. Every screen is built straight from its
 * intent extras, with hospital id 1 throughout. Dialogs are reached only as the latest shown
 * dialog, so each lookup has to follow the tap that opened it.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belnetec.R;
import com.belnetec.activity.hospital.BindHospitalCardActivity;
import com.belnetec.activity.hospital.ChooseClassActivity;
import com.belnetec.activity.hospital.DoctorSubscribeAddActivity;
import com.belnetec.activity.hospital.DoctorSubscribeListActivity;
import com.belnetec.activity.hospital.DoctorSubscribeResultActivity;
import com.belnetec.activity.hospital.HospitalDetailActivity;
import com.belnetec.activity.hospital.HospitalReportSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hospital registration, the hospital card and reports (the hospital page keeps their entries switched off). */
public class HospitalServicesTest extends DoctorBase {

    /**
     * Always the most recently shown dialog, so it must be read right after the tap that opens the
     * one wanted.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Counts the texts that equal the cancel label. Each listed appointment carries one, so the
     * count follows the number of appointments that can still be cancelled.
     */
    private static long cancels(HospitalDetailActivity hospital) {
        return texts(hospital.getWindow().getDecorView()).stream().filter("取消"::equals).count();
    }

    @Test
    public void registerWithAndWithoutACardAndFindTheReports() {
        signIn("13911150001");
        ChooseClassActivity offices = Robolectric.buildActivity(ChooseClassActivity.class, new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> shows(offices, "生殖医学科") && shows(offices, "男科"));
        tap(offices, "生殖医学科");
        DoctorSubscribeListActivity plan = next(offices, DoctorSubscribeListActivity.class);
        // The morning and afternoon slots below come from this schedule, which shows 10 places
        // remaining.
        waitFor(() -> shows(plan, "剩余: 10"));

        // without a card: the patient's details
        tap(plan.findViewById(R.id.ll_am).findViewById(R.id.tv_subscribe));
        // Item 1 in the choice dialog is the option that leads to the patient-details form,
        // confirmed with the positive button.
        dialog().getListView().performItemClick(null, 1, 1);
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        DoctorSubscribeAddActivity add = next(plan, DoctorSubscribeAddActivity.class);
        // Commit checks fields in order: the name is checked before the phone number, and each
        // failure only toasts and keeps the form open.
        tap(add.findViewById(R.id.commit));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name_tips, "小美");
        // ll_no opens a picker dialog, accepted with the positive button. The ID number goes into
        // et_bank_name_tips as the layout names it.
        tap(add.findViewById(R.id.ll_no));
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        type(add, R.id.et_bank_name_tips, "440100199001011234");
        tap(add.findViewById(R.id.commit));
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_contact_way_tips, "13911150001");
        tap(add.findViewById(R.id.commit));
        waitFor(add::isFinishing);
        DoctorSubscribeResultActivity done = next(add, DoctorSubscribeResultActivity.class);
        // The result screen repeats the doctor, office and hospital of the booked slot.
        assertTrue(shows(done, "陈慧敏") && shows(done, "生殖医学科") && shows(done, "广州妇幼生殖中心"));

        // with the hospital card: bound first, then booked with it
        tap(plan.findViewById(R.id.ll_pm).findViewById(R.id.tv_subscribe));
        // Accepting the dialog without picking an item takes the card path, which opens the
        // binding screen.
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        BindHospitalCardActivity bind = next(plan, BindHospitalCardActivity.class);
        tap(bind.findViewById(R.id.commit));
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_no, "GZ0001");
        type(bind, R.id.et_name, "小美");
        // ll_gander opens a gender picker, accepted with its default choice.
        tap(bind.findViewById(R.id.ll_gander));
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        type(bind, R.id.et_id_card, "440100199001011234");
        type(bind, R.id.et_tel, "13911150001");
        tap(bind.findViewById(R.id.commit));
        waitFor(bind::isFinishing);
        // The bind screen's result is handed back to the schedule, which then books and finishes.
        // time2 ending in the afternoon label shows the pm slot was the one booked.
        returnResult(bind, plan);
        waitFor(plan::isFinishing);
        assertTrue(next(plan, DoctorSubscribeResultActivity.class).getIntent().getStringExtra("time2").endsWith("下午"));

        // the card's reports
        HospitalReportSearchActivity reports = Robolectric.buildActivity(HospitalReportSearchActivity.class,
                new Intent().putExtra("hospital_id", "1")).setup().get();
        // The card's reports are listed as doctor's orders, and both must appear.
        waitFor(() -> shows(reports, "医嘱：性激素六项：FSH 7.2，AMH 2.1，卵巢功能正常。") && shows(reports, "医嘱：B超：内膜8毫米，双侧卵巢各见卵泡5个。"));

        // the hospital page lists both appointments and the card; one cancelled, the card unbound
        HospitalDetailActivity hospital = Robolectric.buildActivity(HospitalDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> shows(hospital, "GZ0001"));
        // Two appointments are on the page, one from each booking, so there are two cancel labels.
        assertEquals(2, cancels(hospital));
        // tv_cancel is the first cancel view found. After confirming, exactly one cancel label is
        // left.
        tap(hospital.findViewById(R.id.tv_cancel));
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> cancels(hospital) == 1);
        // Unbinding asks for confirmation. Once it is confirmed, the card number disappears from
        // the page.
        tap(hospital.findViewById(R.id.tv_unbind));
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !shows(hospital, "GZ0001"));
    }
}
