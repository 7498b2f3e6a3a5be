/*
 * Shows the labels of one category as toggleable text chips and returns the chosen ones to the
 * hosting activity. The arguments carry the category id and the tags chosen earlier. Once the
 * activity exists, the fragment asks the presenter for the labels, and the presenter calls back
 * setTags. setTags builds one chip per label and preselects those found among the earlier tags,
 * and the click handlers keep selectedTags in step with the chips. The title bar's right text
 * returns selectedTags as the result, while the left image closes the screen without one.
 */
package com.belnetec.yinkai.main.chooselabel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.customwidget.AutoNewLineLayout;
import com.belnetec.yinkai.utils.DensityUtil;
import com.belnetec.yinkai.utils.L;
import com.belnetec.yinkai.utils.ListUtil;
import com.belnetec.yinkai.utils.T;

import java.util.HashSet;
import java.util.List;

public class ChooseLabelFragment extends BaseFragment implements ChooseLabelContract.View{


    @BindView(R.id.title_layout)
    RelativeLayout rlTitle;
    @BindView(R.id.title_left_img)
    ImageView ivTitleLeft;
    @BindView(R.id.title_right_img)
    ImageView ivTitleRight;
    @BindView(R.id.title_text)
    TextView tvTitleText;
    @BindView(R.id.title_right_text)
    TextView tvTitleRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.anl_tags)
    AutoNewLineLayout autoNewLineLayout;


    private String cid;
    private ChooseLabelContract.Presenter mPresenter;
    /**
     * Holds the labels currently selected. It is filled both by preselection in setTags and by
     * chip taps, and is sent back as the "tags" result extra.
     */
    private HashSet<String> selectedTags = new HashSet<>();
    /**
     * Holds the tags passed in by the caller, used only to decide which chips start selected. It
     * may be null.
     */
    private HashSet<String> olsTags = null;

    /**
     * Stores both values in the arguments bundle so they survive the fragment being recreated. The
     * keys match the ones read in onActivityCreated.
     */
    public static ChooseLabelFragment newInstance(String cid, HashSet<String> tags) {

        Bundle args = new Bundle();
        args.putString("cid",cid);
        args.putSerializable("tags",tags);
        ChooseLabelFragment fragment = new ChooseLabelFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yk_fragment_choose_label, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        cid = getArguments().getString("cid");
        olsTags = (HashSet<String>)getArguments().getSerializable("tags");

        // Runs after ButterKnife bound the views in onCreateView, so the title bar fields are
        // non-null here.
        initTitleBar();

        // mPresenter is set by the presenter's constructor, which the activity calls on every
        // creation.
        mPresenter.getTags(cid);

    }

    @Override
    public void setPresenter(ChooseLabelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToast(String toast) {
        T.showShortToast(mContext,toast);
    }

    @OnClick(R.id.title_right_text)
    public void result(){
        // selectedTags is put under "tags" as a Serializable extra, the same key and form the
        // activity used to pass tags in.
        Intent intent = new Intent();
        intent.putExtra("tags",selectedTags);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @OnClick(R.id.title_left_img)
    public void finish(){
        getActivity().finish();
    }


    @Override
    public void setTags(List<String> tags) {
        if (!ListUtil.isEmpty(tags)) {
            // Old chips are cleared only when a non-empty list arrives. A null or empty list
            // leaves the current chips as they are.
            autoNewLineLayout.removeAllViews();
            for (String tagStr : tags) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.yk_layout_label_list_item, null);

                textView.setText(tagStr);

                // A chip starts selected when its text equals one of the earlier tags. For
                // example, earlier tags {A, C} and labels [A, B, C] preselect A and C and put both
                // into selectedTags. The three-label limit is applied only in the click handler
                // below.
                if (olsTags != null && !olsTags.isEmpty()) {
                    for (String tag : olsTags) {
                        if (tag.equals(tagStr)) {
                            textView.setSelected(true);
                            selectedTags.add(tag);
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.indicator_selected_text_color));
                        }
                    }
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's selected flag is the toggle state, so each branch changes the
                        // set and the chip colour together.
                        if (v.isSelected()) {
                            textView.setSelected(false);
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.indicator_normal_text_color));
                            selectedTags.remove(tagStr);
                            L.i("移除： " + tagStr);
                        } else {
                            // With three labels already selected, tapping an unselected fourth
                            // only shows a toast and changes nothing. Deselecting one first frees
                            // a slot.
                            if (selectedTags.size() >= 3){
                                showToast("最多只能选择3个标签");
                            } else {
                                textView.setSelected(true);
                                selectedTags.add(tagStr);
                                L.i("添加： " + tagStr);
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.indicator_selected_text_color));
                            }
                        }
                    }
                });
                autoNewLineLayout.addView(textView);
            }
        }
    }


    /**
     * 初始化标题栏
     * */
    private void initTitleBar() {
        // Paddings are given in dp and converted to pixels, so the title bar keeps the same
        // proportions across screen densities.
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yk_fense));
        rlTitle.setPadding(DensityUtil.dip2px(mContext, 4), 0, DensityUtil.dip2px(mContext, 7), 0);

        ivTitleLeft.setVisibility(View.VISIBLE);
        tvTitleText.setText("我的收藏");
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        ivTitleLeft.setImageResource(R.drawable.white_back);
        int back_padding = DensityUtil.dip2px(mContext, 14);
        ivTitleLeft.setPadding(back_padding, back_padding, back_padding, back_padding);

        // The right side shows the text action instead of the image. A click on that text is what
        // returns the result.
        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);



    }
}
