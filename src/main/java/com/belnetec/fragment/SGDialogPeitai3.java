/*
 * Builds a dialog with one Spinner per comma-separated group of the "u" argument, each offering
 * that group's pipe-separated options. On commit it joins the chosen option of every spinner in
 * order and hands the result to the ISG callback before dismissing. newInstance stores "u", and
 * onActivityCreated parses it and builds the spinners. Each spinner's listener writes its choice
 * into msgList at that spinner's index. setISG must be called before the button is pressed, or the
 * press does nothing.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.belnetec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGDialogPeitai3 extends DialogFragment {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Raw option spec: "a|b,c|d" gives two spinners, one offering a and b and one offering c and
     * d. It must not be null, since onActivityCreated splits it.
     */
    private String u;
    /**
     * Holds the current choice of each spinner, indexed like the spinners and seeded with each
     * group's first option.
     */
    private List<String> msgList;
    /**
     * Maps a spinner index to that spinner's options, so a listener can turn a selected position
     * back into its string.
     */
    private Map<Integer, List<String>> uList;
    private ISG isg;

    public interface ISG {
        void commit(String content);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sg_peitai_dialog_1, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The spec travels in the arguments and is only read in onActivityCreated, so it is available
     * again when the fragment is re-created.
     */
    public static SGDialogPeitai3 newInstance(String u) {
        SGDialogPeitai3 fragment = new SGDialogPeitai3();
        Bundle args = new Bundle();
        args.putString("u", u);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes the window to 95% of the screen width with wrapped height; a 1080 px wide display
     * gives 1026 px.
     */
    @Override
    public void onResume() {
        // 调整dialog的宽高
        Window window = getDialog().getWindow();
        Point size = new Point();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getSize(size);
        window.setLayout((int) (size.x * 0.95), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        u = getArguments().getString("u");
        msgList = new ArrayList<>();
        uList = new HashMap<>();
        // Zero width with weight 1 makes the spinners share the row equally, and this one params
        // object serves all of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(40));
        params.weight = 1;
        // An empty spec still yields one group, so the dialog then shows a single spinner with one
        // empty option.
        String[] s1 = u.split(",");
        int position = 0;
        for (String s : s1) {
            List<String> list = new ArrayList<String>();
            // split takes a regex, so the pipe is escaped; left unescaped it would split between
            // every character.
            String[] strings = s.split("\\|");
            for (String s2 : strings) {
                list.add(s2);
            }
            // The first option is the default, matching the spinner's initial selection at index
            // 0.
            msgList.add(list.get(0));
            Spinner sp = new Spinner(getContext());
            // The index travels in the tag for two reasons: the loop variable changes after each
            // pass and so cannot be captured, and the listener's own position parameter means the
            // option index.
            sp.setTag(position);
            sp.setLayoutParams(params);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(adapter);
            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // If spinner 1 offers c and d and d is picked, msgList[1] becomes "d".
                    msgList.set((Integer) sp.getTag(), uList.get(sp.getTag()).get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            uList.put(position, list);
            ll_content.addView(sp);
            position++;
        }
        // The button is enabled only once every spinner exists.
        tv_commit.setEnabled(true);
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        if (isg != null) {
            StringBuilder sb = new StringBuilder();
            for (String s : msgList) {
                sb.append(s);
            }
            isg.commit(sb.toString());
            //先隐藏键盘
            if (getDialog().getCurrentFocus() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setISG(ISG isg) {
        this.isg = isg;
    }

}
