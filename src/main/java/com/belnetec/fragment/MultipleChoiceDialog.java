/*
 * Shows a dialog of checkboxes, one for each comma-separated word in the allWords argument, and
 * pre-checks those that also appear in selectedWords. On commit it collects the checked words in
 * display order and joins them with commas. It passes that string to a listener, along with a flag
 * that is true when fewer words are checked now than were given as selected. The listener comes
 * from the three-argument factory if one was set, and otherwise from the host activity when it
 * implements IMultipleChoiceDialog; with neither, commit just closes the dialog.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多选关键词弹窗（日历的症状）：候选词与已选词都以逗号分隔，提交时把勾选的词以逗号连接交给监听者
 */
public class MultipleChoiceDialog extends DialogFragment {

    private IMultipleChoiceDialog listener;
    /**
     * Holds every checkbox built in onCreateView, in allWords order; commit reads their checked
     * state from here rather than from the layout.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * 宿主 Activity 实现 IMultipleChoiceDialog
     */
    public static MultipleChoiceDialog newInstance(String allWords, String selectedWords) {
        MultipleChoiceDialog fragment = new MultipleChoiceDialog();
        Bundle args = new Bundle();
        args.putString("allWords", allWords);
        args.putString("selectedWords", selectedWords);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener given here lives only in the field, not in the arguments, so commit falls back
     * to the host activity whenever it is null.
     */
    public static MultipleChoiceDialog newInstance(String allWords, String selectedWords, IMultipleChoiceDialog listener) {
        MultipleChoiceDialog fragment = newInstance(allWords, selectedWords);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_words_dialog, container);
        ((TextView) view.findViewById(R.id.tv_title)).setText("选择症状");
        // Matching is by exact string and words are not trimmed, so for selectedWords "a, b" the
        // second word " b" does not check a box labelled "b".
        final List<String> selected = split(getArguments().getString("selectedWords"));
        FlexboxLayout fbl = view.findViewById(R.id.fbl);
        for (String word : split(getArguments().getString("allWords"))) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(word);
            cb.setChecked(selected.contains(word));
            fbl.addView(cb);
            checkBoxes.add(cb);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_commit).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                List<String> words = new ArrayList<>();
                for (CheckBox cb : checkBoxes) {
                    if (cb.isChecked()) {
                        words.add(cb.getText().toString());
                    }
                }
                IMultipleChoiceDialog l = listener != null ? listener
                        : getActivity() instanceof IMultipleChoiceDialog ? (IMultipleChoiceDialog) getActivity() : null;
                // isReduce compares counts only. For example, selected "a,b,c" with only a and b
                // still checked gives "a,b" and true, while checking a new word d as well gives 3
                // against 3, so false even though c was dropped.
                if (l != null) {
                    // isReduce：比原来选的少
                    l.commitKeyWords(TextUtils.join(",", words), words.size() < selected.size());
                }
                dismiss();
            }
        });
        return view;
    }

    private static List<String> split(String words) {
        // A null or empty argument gives an empty list. Otherwise String.split drops trailing
        // empty strings, so "a,b," yields two words, while "a,,b" keeps an empty middle word that
        // becomes a blank checkbox.
        return TextUtils.isEmpty(words) ? new ArrayList<String>() : Arrays.asList(words.split(","));
    }

    public interface IMultipleChoiceDialog {
        void commitKeyWords(String keyWords, boolean isReduce);
    }
}
