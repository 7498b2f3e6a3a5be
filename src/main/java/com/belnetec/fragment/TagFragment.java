/*
 * Shows forum tags grouped by category in a three-column grid with pinned category headers, and
 * lets the host toggle tags. onActivityCreated builds the adapter and the grid; lazyLoad then
 * fetches once while the fragment is visible. loadData rebuilds the flat list of headers and tags
 * from the server, and when the call finishes, loadData(String[]) marks as selected each tag whose
 * name appears in the array. A tap on a tag first asks the IOnTagView callback and flips the
 * selection only if it returns true; otherwise a toast reports the limit.
 */
package com.belnetec.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumTag;
import com.belnetec.entity.ForumTagPinned;
import com.belnetec.entity.PinnedHeaderEntity;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.BaseHeaderAdapter;
import com.belnetec.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class TagFragment extends BaseFragment {

    public static String ARG_ID = "id";
    public static String ARG_TAGS = "tags";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Flat list backing the adapter. Each category adds one type-1 header entry followed by one
     * type-2 entry per tag, and every entry carries the category name as its pinned header name.
     */
    private List<PinnedHeaderEntity<ForumTagPinned>> data = new ArrayList<>();
    private BaseHeaderAdapter<PinnedHeaderEntity<ForumTagPinned>> mAdapter;
    private IOnTagView iOnTagView;
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    private String id;
    /**
     * Names of the tags that start selected, matched against tag names in loadData(String[]).
     */
    private String[] tags;
    private ProgressDialog progressDialog;

    public static TagFragment newInstance(String id, String[] tags) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putStringArray(ARG_TAGS, tags);
        TagFragment fragment = new TagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_ID);
            tags = getArguments().getStringArray(ARG_TAGS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        mAdapter = new BaseHeaderAdapter<PinnedHeaderEntity<ForumTagPinned>>(data) {
            @Override
            protected void addItemTypes() {
                addItemType(1, R.layout.item_tag_pinned_header);
                addItemType(2, R.layout.item_tag_pinned_data);
            }

            @Override
            protected void convert(BaseViewHolder helper, PinnedHeaderEntity<ForumTagPinned> item) {
                // Type 1 rows show the category name. Type 2 rows show the tag name, take clicks
                // on tv_msg, and use text color #A0A0A0 when selected and #444444 otherwise.
                switch (helper.getItemViewType()) {
                    case 1:
                        helper.setText(R.id.tv_msg, item.getPinnedHeaderName());
                        break;
                    case 2:
                        helper.setText(R.id.tv_msg, item.getData().getCategory_name());
                        helper.addOnClickListener(R.id.tv_msg);
                        helper.getView(R.id.tv_msg).setBackground(getResources().getDrawable(R.drawable.shape_bg_round_tag_choose_selected));
                        helper.setTextColor(R.id.tv_msg, Color.parseColor(item.getData().isSelected() ? "#A0A0A0" : "#444444"));
                        break;
                }
            }
        };

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_msg:
                        // Taps do nothing without a registered callback. The callback decides
                        // whether the toggle is allowed, so the host enforces the limit; a false
                        // return leaves the selection unchanged.
                        if (iOnTagView != null) {
                            ForumTagPinned forumTag = mAdapter.getItem(position).getData();
                            if (iOnTagView.onClick(forumTag)) {
                                forumTag.setSelected(!forumTag.isSelected());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.with(getActivity()).show("最多只能选择5个");
                            }

                        }
                        break;
                }
            }
        });

        // The 1 passed to the decoration builder is the same value addItemTypes uses for header
        // rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        //Pinned Header Item Decoration
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider_pinnedsectionitemdecoration)
                .enableDivider(true)
                .create());

        mRecyclerView.setAdapter(mAdapter);

        // Set only after the adapter and dialog exist, because loadData uses both.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            // 加载数据
            loadData();
        }
    }

    /**
     * Clears the list before the request so stale tags are not shown, then appends headers and
     * tags when the response arrives.
     */
    public void loadData() {
        progressDialog.show();
        data.clear();
        mAdapter.setNewData(data);

        ApiClient.service.get_forum_tags(id).enqueue(new DefaultCallback<Result<List<ForumTag>>>(getActivity()) {

            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<ForumTag>> r) {
                List<ForumTag> forumTags = r.getData();
                for (ForumTag forumTag : forumTags) {
                    ForumTagPinned category = new ForumTagPinned();
                    category.setCategory_name(forumTag.getCategory_name());
                    category.setTag_id(forumTag.getTag_id());
                    data.add(new PinnedHeaderEntity<>(category, 1, forumTag.getCategory_name()));
                    // Each category's tags arrive as one comma-separated string; for example,
                    // "a,b" under category C yields header C, then tags a and b, each with C's
                    // tag_id.
                    for (String tag : forumTag.getTags().split(",")) {
                        ForumTagPinned categoryTag = new ForumTagPinned();
                        categoryTag.setCategory_name(tag);
                        categoryTag.setTag_id(forumTag.getTag_id());
                        // This pass compares the names with the category name; loadData(tags) in
                        // onFinish later resets each tag's selection by its own name.
                        for (String s : tags) {
                            if (s.equals(forumTag.getCategory_name())) {
                                categoryTag.setSelected(true);
                            }
                        }

                        data.add(new PinnedHeaderEntity<>(categoryTag, 2, forumTag.getCategory_name()));
                    }
                }
                mAdapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, r);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
                loadData(tags);
            }
        });

    }

    /**
     * Sets each tag row's selected flag to whether its name appears in tags, so names not listed
     * are cleared; header rows are skipped. The cost grows with rows times names, and the elapsed
     * time is logged.
     */
    public void loadData(String[] tags) {
        long time = System.currentTimeMillis();
        for (PinnedHeaderEntity<ForumTagPinned> entity : mAdapter.getData()) {
            if (entity.getItemType() == 2) {
                boolean hasBeen = false;
                for (String tag : tags) {
                    if (tag.equals(entity.getData().getCategory_name())) {
                        hasBeen = true;
                        break;
                    }
                }
                entity.getData().setSelected(hasBeen);
            }
        }
        LogUtils.d("耗时：" + (System.currentTimeMillis() - time));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 在这里重置为初始状态
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    /**
     * Host hook for tag taps; returning false rejects the toggle and shows the limit toast.
     */
    public interface IOnTagView {
        boolean onClick(ForumTagPinned forumTag);
    }

    public void setIOnTagView(IOnTagView iOnTagView) {
        this.iOnTagView = iOnTagView;
    }


}
