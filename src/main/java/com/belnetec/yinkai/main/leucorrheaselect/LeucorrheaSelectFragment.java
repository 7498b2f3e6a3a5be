/*
 * Shows options read from a bundled JSON asset, pre-marks the row given in the fragment arguments,
 * and returns the checked row to the host activity from the confirm button. onCreateView binds the
 * views. onActivityCreated then styles the title bar, creates the adapter and loads data, in that
 * order, because loading fills the adapter. Any parse problem ends in the same toast with an empty
 * list.
 */
package com.belnetec.yinkai.main.leucorrheaselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belnetec.R;
import com.belnetec.yinkai.adapter.LeucorrheaListAdapter;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.utils.DensityUtil;
import com.belnetec.yinkai.utils.FileUtil;
import com.belnetec.yinkai.utils.JsonUtil;
import com.belnetec.yinkai.utils.ListUtil;

import java.lang.reflect.Type;
import java.util.List;

public class LeucorrheaSelectFragment extends BaseFragment implements LeucorrheaSelectContract.View {

    @BindView(R.id.title_left_img)
    ImageView ivTitleLeft;
    @BindView(R.id.title_right_img)
    ImageView ivTitleRight;
    @BindView(R.id.title_layout)
    RelativeLayout rlTitle;
    @BindView(R.id.title_text)
    TextView tvTitleText;
    @BindView(R.id.title_right_text)
    TextView tvTitleRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initView; initData fills it and result reads the checked row from it.
     */
    private LeucorrheaListAdapter mLeucorrheaListAdapter;
    private LeucorrheaSelectContract.Presenter mLeucorrheaSelectPresenter;
    /**
     * Zero-based row to pre-mark; -1 means none.
     */
    private int selectedPos = -1;
    /**
     * Keeps the index in the arguments bundle so it survives fragment recreation;
     * onActivityCreated reads it back from there.
     */
    public static LeucorrheaSelectFragment newInstance(int selectedPos) {
        Bundle args = new Bundle();
        args.putInt("selectedPos", selectedPos);
        LeucorrheaSelectFragment userFragment = new LeucorrheaSelectFragment();
        userFragment.setArguments(args);
        return userFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yk_fragment_leucorrhea_select, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on the arguments set by newInstance; a missing key gives -1.
        selectedPos = getArguments().getInt("selectedPos", -1);

        initTitleBar();

        initView();

        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLeucorrheaListAdapter = new LeucorrheaListAdapter();
        recyclerView.setAdapter(mLeucorrheaListAdapter);
    }

    private void initData() {
        String data = FileUtil.getAssetsString(getActivity().getAssets(), "leucorrhea.json");

        // Null or empty text cannot be parsed, so the list stays empty and the user sees the
        // parse-error toast.
        if (TextUtils.isEmpty(data)) {
            showToast("解析数据出错");
            return;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so the JSON array
            // is read as a list of adapter models.
            Type listType = new TypeToken<List<LeucorrheaListAdapter.Model>>() {}.getType();
            List<LeucorrheaListAdapter.Model> models = (List<LeucorrheaListAdapter.Model>) JsonUtil.toObject(data, listType);

            if (ListUtil.isEmpty(models)) {
                showToast("解析数据出错");
                return;
            }
            // Only an index inside the list is marked. With five models, selectedPos 4 marks the
            // last row while 5 or -1 marks none, and both branches then load every model.
            if (selectedPos < models.size() && selectedPos >= 0) {
                models.get(selectedPos).setSelected(true);
                mLeucorrheaListAdapter.addAll(models);
                mLeucorrheaListAdapter.notifyDataSetChanged();
            } else {
                mLeucorrheaListAdapter.addAll(models);
                mLeucorrheaListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            showToast("解析数据出错");
        }
    }

    /**
     * Bound to the back arrow; closes the host activity without setting a result.
     */
    @OnClick(R.id.title_left_img)
    public void finish() {
        getActivity().finish();
    }

    @OnClick(R.id.title_right_text)
    public void result() {
        // A negative position means no row is checked, so the user is asked to pick one and the
        // screen stays open.
        int pos = mLeucorrheaListAdapter.getCheckedPosition();
        if (pos < 0) {
            showToast("请选择下列一项");
            return;
        }
        Intent data = new Intent();
        // The returned position is one-based: the third row, index 2, is sent back as 3, together
        // with that row's text.
        data.putExtra("position", pos+1);
        data.putExtra("text", mLeucorrheaListAdapter.getPosition(pos).getText1());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void setPresenter(LeucorrheaSelectContract.Presenter presenter) {
        mLeucorrheaSelectPresenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        com.belnetec.yinkai.utils.T.showShortToast(mContext, msg);
    }

    private void initTitleBar() {
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext,  R.color.yk_title_bar_bg_1));
        // Padding is converted from dp, 4 on the left and 7 on the right, so the bar looks the
        // same across screen densities.
        rlTitle.setPadding(DensityUtil.dip2px(mContext, 4), 0, DensityUtil.dip2px(mContext, 7), 0);
        //左侧
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setImageResource(R.drawable.back_3x);
        {
            int padding = DensityUtil.dip2px(mContext, 10);
            ivTitleLeft.setPadding(padding, padding, padding, padding);
        }
        //标题
        tvTitleText.setText("宫颈粘液");
        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.yk_title_bar_left_back_img_bg_1));
        //右侧
        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setText("确定");
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.yk_title_bar_left_back_img_bg_1));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

}
