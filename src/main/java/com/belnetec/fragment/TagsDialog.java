/*
 * Builds one unchecked checkbox for each tag in the PostTags passed through the arguments,
 * labelled with the tag's category name, inside the shared choice-words layout. Commit collects
 * the checked labels in list order. With none checked it shows a toast and leaves the dialog open.
 * Otherwise it joins the labels with commas, hands the string to the host activity if that
 * activity implements ITagsDialog, then closes.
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
import com.belnetec.entity.PostTags;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖选择标签：可多选，提交时以逗号连接交给宿主 Activity（ITagsDialog）
 */
public class TagsDialog extends DialogFragment {

    private final List<CheckBox> checkBoxes = new ArrayList<>();

    public static TagsDialog newInstance(PostTags postTags) {
        TagsDialog fragment = new TagsDialog();
        Bundle args = new Bundle();
        args.putSerializable("postTags", postTags);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_words_dialog, container);
        ((TextView) view.findViewById(R.id.tv_title)).setText("选择标签");
        FlexboxLayout fbl = view.findViewById(R.id.fbl);
        // The argument must be the PostTags stored by newInstance, with a non-null list, because
        // the loop reads both directly.
        PostTags postTags = (PostTags) getArguments().getSerializable("postTags");
        for (PostTags.Tag tag : postTags.getList()) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(tag.getCategory_name());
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
                List<String> tags = new ArrayList<>();
                for (CheckBox cb : checkBoxes) {
                    if (cb.isChecked()) {
                        tags.add(cb.getText().toString());
                    }
                }
                // Returning before dismiss keeps the dialog open so the user can still pick at
                // least one tag.
                if (tags.isEmpty()) {
                    ToastUtils.with(getActivity()).show("请选择标签");
                    return;
                }
                // A host that does not implement ITagsDialog receives nothing, but the dialog
                // still closes.
                if (getActivity() instanceof ITagsDialog) {
                    ((ITagsDialog) getActivity()).onTagsCommit(TextUtils.join(",", tags));
                }
                dismiss();
            }
        });
        return view;
    }

    public interface ITagsDialog {
        void onTagsCommit(String tags);
    }
}
