/*
 * Dialog that lets the user pick one entry from a list passed in as a '|'-separated string and,
 * unless isSingle is set, type an amount of up to 8 characters. On commit it passes the choice to
 * the ISG listener, either the entry alone or "amount---entry", then hides the keyboard and
 * dismisses itself. Arguments are read in onCreate and the spinner is built in onActivityCreated,
 * so the dialog must be created through newInstance. Nothing is sent unless setISG has been
 * called.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.widget.MoneyEditText;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SGDialog extends DialogFragment {

    @BindView(R.id.sp)
    Spinner sp;
    @BindView(R.id.et)
    MoneyEditText et;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * The selected entry. It starts as the first split element and follows the spinner selection
     * from then on.
     */
    private String dw;

    private String dws;
    /**
     * When true, the amount field is hidden and commit returns only the entry.
     */
    private boolean isSingle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sg_add_dialog, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Leaves isSingle unset, so onCreate reads it as false.
     */
    public static SGDialog newInstance(String dws) {

        SGDialog fragment = new SGDialog();
        Bundle args = new Bundle();
        args.putString("dws",dws);
        fragment.setArguments(args);
        return fragment;
    }

    public static SGDialog newInstance(String dws,boolean isSingle) {

        SGDialog fragment = new SGDialog();
        Bundle args = new Bundle();
        args.putString("dws",dws);
        args.putBoolean("isSingle",isSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dws = getArguments().getString("dws");
            // A missing key falls back to false.
            isSingle = getArguments().getBoolean("isSingle",false);
        }
    }

    @Override
    public void onResume() {
        // Sizes the window before super.onResume. For example, a display 1080 px wide gives a
        // dialog 1026 px wide with its height wrapping the content.
        Window window = getDialog().getWindow();
        Point size = new Point();

        // 宽度设置为屏宽的95%、居中显示。
        Display d = window.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        d.getSize(size);
        window.setLayout((int) (size.x * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final List<String> dwList = new ArrayList<>();
        // The pipe is escaped because split takes a regular expression, so "a|b" gives two
        // entries, while a string with no pipe gives a single entry.
        String[] split = dws.split("\\|");
        for (int i = 0; i < split.length; i++) {
            dwList.add(split[i]);
        }
        if (dwList.size()>0){
            dw = dwList.get(0);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dwList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps dw in step with the spinner, and this is the value that commit sends.
                dw = dwList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Single mode returns early, so no length filter or text watcher is attached and commit is
        // enabled straight away.
        if (isSingle){
            et.setVisibility(View.GONE);
            tv_commit.setEnabled(true);
            return;
        }
        // Limits the amount to 8 characters.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Commit is enabled only while the field holds at least one character.
                if (s.length()>0){
                    tv_commit.setEnabled(true);
                }else {
                    tv_commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Without a listener the click does nothing and the dialog stays open.
        if (isg!=null){
            // An empty amount is refused only in amount mode, with a toast, and the dialog stays
            // open.
            if (TextUtils.isEmpty(et.getMoneyText()) && !isSingle) {
                ToastUtils.with(getActivity()).show("请输入后提交");
                return;
            }
            if (isSingle){
                isg.commit(dw);
            }else {
                // For example, with getMoneyText() returning "25" and dw set to "x", the listener
                // receives "25---x".
                isg.commit(et.getMoneyText()+"---"+dw);
            }
            // The keyboard is hidden only if a view in the dialog has focus, before the dialog
            // closes.
            View view = getDialog().getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getDialog().getCurrentFocus()
                        .getWindowToken(), 0);
            }
            dismiss();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must be called before the user commits, or the commit button does nothing.
     */
    public void setISG(ISG isg) {
        this.isg = isg;
    }

    /**
     * Receives the result on commit. When it is null, commit does nothing.
     */
    private ISG isg;

    public interface ISG{
        void commit(String sg);
    }
}
