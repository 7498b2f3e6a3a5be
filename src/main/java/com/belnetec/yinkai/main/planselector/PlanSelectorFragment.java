/*
 * Shows a selection screen whose list form is picked by an integer tag in the fragment arguments.
 * Tag 1 is a flat single-choice list, tag 2 a two-column grid run by PlanSelectAdapter3 for one
 * item of consts, and tag 12 a two-level list with a single choice across all second-level rows.
 * newInstance packs the inputs into a Bundle, and onActivityCreated reads them back, sets up the
 * title bar and builds the list. The inner adapters write the user's choice into the shared fields
 * selectedIndexList and firMulSecondIndexList, and the grid adapter's results are pulled in when
 * the finish text is tapped. onFinish then returns the four collections to the host activity as
 * result extras, or shows a toast if nothing was chosen.
 */
package com.belnetec.yinkai.main.planselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.yinkai.adapter.PlanSelectAdapter3;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.utils.DensityUtil;
import com.belnetec.yinkai.utils.ListUtil;
import com.belnetec.yinkai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PlanSelectorFragment extends BaseFragment implements PlanSelectorContract.View {

    @BindView(R.id.title_layout)
    RelativeLayout rlTitle;
    @BindView(R.id.title_left_img)
    ImageView ivTitleLeft;
    @BindView(R.id.title_text)
    TextView tvTitleText;
    @BindView(R.id.title_right_img)
    ImageView ivTitleRight;
    @BindView(R.id.title_right_text)
    TextView tvTitleRight;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text)
    TextView textView;

    private PlanSelectorContract.Presenter mPresenter;
    /**
     * Picks the list form in initView: 1, 2 or 12; any other value leaves the RecyclerView without
     * an adapter.
     */
    private int tag;
    private String title;
    private ArrayList<Const> consts;
    private ArrayList<Integer> lastLevels;
    private ArrayList<Integer> defIndexes;
    /**
     * Position in consts of the item the grid shows; it stays -1 when no last level is given, and
     * then no grid adapter is created.
     */
    private int lastLevelIndex = -1;
    private PlanSelectAdapter3 planSelectAdapter3;
    /**
     * In tag 1 MyAdapter1 removes the old position before adding the new one, so the list holds
     * the current choice; in tag 2 onFinish may replace it with the grid adapter's list.
     */
    private ArrayList<Integer> selectedIndexList = new ArrayList<>();//选中项信息
    /**
     * Written only through addSecondIndex and removeSecondIndex from SecondAdapter, which drop the
     * old pair before storing the new one, so it normally holds a single entry.
     */
    private HashMap<Integer, Integer> firMulSecondIndexList=new HashMap<>();//选中的二级项index信息，key值为一级index，value为二级index
    /**
     * Stays empty unless the grid adapter reports a non-empty map when finish is tapped.
     */
    private HashMap<Integer, Integer> secMulSecondIndexList=new HashMap<>();
    /**
     * Only the grid adapter supplies entries, copied over in onFinish.
     */
    private ArrayList<HashMap<String, String>> inputArray = new ArrayList<>();//输入文本信息

    /**
     * Puts every input in the argument Bundle so the fragment can be rebuilt from its arguments;
     * the lists travel via putSerializable.
     */
    public static PlanSelectorFragment newInstance(int tag, String title, ArrayList<Integer> defIndexes,
                                                   ArrayList<Integer> lastLevels, ArrayList<Const> consts) {
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        args.putString("title", title);
        args.putSerializable("defIndexes", defIndexes);
        args.putSerializable("lastLevels", lastLevels);
        args.putSerializable("consts", consts);
        PlanSelectorFragment fragment = new PlanSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yk_fragment_plan_selector, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the ButterKnife-bound views that initTitleBar uses already
     * exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tag = getArguments().getInt("tag");
        title = getArguments().getString("title");
        // Unchecked casts: the values must be the ArrayLists that newInstance stored under these
        // keys.
        defIndexes = (ArrayList<Integer>) getArguments().getSerializable("defIndexes");
        lastLevels = (ArrayList<Integer>) getArguments().getSerializable("lastLevels");
        consts = (ArrayList<Const>) getArguments().getSerializable("consts");

        initTitleBar();
        // The title bar is set up in every case, but an empty consts leaves the list without an
        // adapter.
        if (!ListUtil.isEmpty(consts))
            initView();
    }

    /**
     * Each branch sets the layout manager and adapter. Tags 1 and 12 load every Const and then
     * call notifyDataSetChanged, because rows are added after the adapter is attached.
     */
    private void initView() {
        switch (tag) {
            case 1://一级单选列表
                MyAdapter1 myAdapter1 = new MyAdapter1();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(myAdapter1);
                myAdapter1.clear();
                myAdapter1.addAll(consts);
                myAdapter1.notifyDataSetChanged();
                break;
            case 2://网格列表，可能有输入、选择
                // Only the first entry of lastLevels is used. For example, lastLevels [3, 5] shows
                // the items of consts.get(3), which must be a valid index of consts or get throws.
                lastLevelIndex = ListUtil.isEmpty(lastLevels) ? -1 : lastLevels.get(0);
                if (lastLevelIndex >= 0) {
                    planSelectAdapter3 = new PlanSelectAdapter3(getActivity(), consts.get(lastLevelIndex).getItem());

                    // Grid items are laid out two per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView.setAdapter(planSelectAdapter3);
                }
                break;
            case 12://二级列表，所有二级项中单选
                MyAdapter2 myAdapter2 = new MyAdapter2();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(myAdapter2);
                myAdapter2.clear();
                myAdapter2.addAll(consts);
                myAdapter2.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setPresenter(PlanSelectorContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Styles the shared title bar: it sets colours and paddings converted from dp, shows the
     * title, hides the right image and shows a bold right text that acts as the finish button.
     */
    private void initTitleBar(){
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yk_title_bar_bg_1));
        rlTitle.setPadding(DensityUtil.dip2px(mContext, 4), 0, DensityUtil.dip2px(mContext, 7), 0);

        ivTitleLeft.setImageResource(R.drawable.back_3x);
        int imgPadding = DensityUtil.dip2px(mContext, 10);
        ivTitleLeft.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);

        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.yk_textdark));
        tvTitleText.setText(title);
        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        ivTitleRight.setVisibility(View.GONE);

        tvTitleRight.setText("完成");
        tvTitleRight.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the left title text, not the back image; it closes the host activity without
     * setting a result.
     */
    @OnClick(R.id.title_left_text)
    public void finish() {
        getActivity().finish();
    }

    /**
     * Gathers the choice and returns it to the host activity, or shows a toast and stays open when
     * nothing was chosen.
     */
    @OnClick(R.id.title_right_text)
    public void onFinish() {
        if (planSelectAdapter3 != null) {
            // Each grid result replaces the fragment's value only when it is non-empty, so an
            // empty grid result keeps the earlier (initially empty) collection.
            selectedIndexList = ListUtil.isEmpty(planSelectAdapter3.getSelectedIndexList()) ? selectedIndexList : planSelectAdapter3.getSelectedIndexList();
            inputArray = ListUtil.isEmpty(planSelectAdapter3.getInputArray()) ? inputArray : planSelectAdapter3.getInputArray();
            secMulSecondIndexList = planSelectAdapter3.getMulSecondIndexList() == null || planSelectAdapter3.getMulSecondIndexList().isEmpty() ? secMulSecondIndexList : planSelectAdapter3.getMulSecondIndexList();
        }
        // In tag 12 the choice lives in firMulSecondIndexList, so its check goes through
        // mulSecondIndexListEmpty, not selectedIndexList.
        if (selectedIndexList.isEmpty() && inputArray.isEmpty() && mulSecondIndexListEmpty()) {
            showToast("请选择(填写)完整");
            return;
        }
        // The caller reads the result with these four extra keys. ArrayList and HashMap are
        // Serializable, so each is stored as a Serializable extra.
        Intent intent = new Intent();
        intent.putExtra("selected_index_array", selectedIndexList);
        intent.putExtra("input_array", inputArray);
        intent.putExtra("fir_mul_second_index_list", firMulSecondIndexList);
        intent.putExtra("sec_mul_second_index_list", secMulSecondIndexList);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showToast(String string) {
        T.showShortToast(mContext, string);
    }

    /**
     * Flat single-choice list with one radio row per Const. Each row's Model keeps its checked
     * state across recycling, and selectedPos remembers the checked row so the previous choice can
     * be cleared.
     */
    class MyAdapter1 extends RecyclerView.Adapter<MyAdapter1.ViewHolder> {
        /**
         * -1 while nothing is selected.
         */
        private int selectedPos = -1;
        private List<Model> modelList = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.yk_layout_plan_jianchaleixing_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.textView.setText(modelList.get(position).getaConst().getItem().getName());
            holder.radioButton.setOnCheckedChangeListener(null);
            if (modelList.get(position).isSelected()) {
                holder.radioButton.setChecked(true);
                // Binding a selected row also records its position, so selectedPos stays in step
                // after rows are rebound.
                selectedPos = position;
            } else {
                holder.radioButton.setChecked(false);
            }
            // The listener is replaced on every bind. It is cleared before the setChecked calls
            // above, so rebinding a recycled view does not trigger the old listener with stale
            // positions.
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Acts only when a different row becomes checked. Unchecks report isChecked
                    // false and are ignored, and checking the current row again does nothing.
                    if (isChecked && selectedPos != position) {//选中
                        // The range check skips the first choice, when selectedPos is -1. Example
                        // with rows 0 to 4: choose 1 and then 3. Row 1's model is unselected and
                        // redrawn unchecked, 1 leaves the list and 3 is added, giving [3].
                        if (selectedPos >= 0 && selectedPos < modelList.size()) {
                            modelList.get(selectedPos).setSelected(false);
                            notifyItemChanged(selectedPos);
                            // Integer.valueOf makes this remove(Object), which drops the value,
                            // instead of remove(int), which would drop the element at that index.
                            selectedIndexList.remove(Integer.valueOf(selectedPos));
                        }
                        // The clicked button is already checked on screen, so only its model needs
                        // updating.
                        modelList.get(position).setSelected(true);
                        selectedPos = position;

                        if (!selectedIndexList.contains(position))
                            selectedIndexList.add(position);

                    }
                }
            });
        }

        public void clear() {
            modelList.clear();
        }

        /**
         * Wraps each Const in a Model; no row starts selected.
         */
        public void addAll(List<Const> consts) {
            for (Const aConst : consts) {
                Model model = new Model();
                model.setSelected(false);
                model.setaConst(aConst);
                modelList.add(model);
            }
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        class Model {
            private boolean isSelected;
            private Const aConst;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public Const getaConst() {
                return aConst;
            }

            public void setaConst(Const aConst) {
                this.aConst = aConst;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout)
            LinearLayout layout;
            @BindView(R.id.text)
            TextView textView;
            @BindView(R.id.radio_button)
            RadioButton radioButton;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Two-level list: each outer row shows a Const title over a nested RecyclerView run by its own
     * SecondAdapter. firstSelectedPos and secondSelectedPos are shared by all SecondAdapters, so
     * only one second-level item in the whole list is checked at a time.
     */
    class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {
        private List<Model> modelList = new ArrayList<>();
        /**
         * The outer and inner positions of the current choice, both -1 until the first selection.
         */
        private int firstSelectedPos = -1;
        private int secondSelectedPos = -1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yk_layout_plan_doubleji_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.tvTitle.setText(modelList.get(position).getaConst().getItem().getName());
            // Every bind sets a fresh layout manager and the row's own stored SecondAdapter. A
            // recycled row then shows the right children, and the checked state survives in that
            // adapter's models.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext()));
            viewHolder.recyclerView.setAdapter(modelList.get(position).getSecondAdapter());
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        public void clear() {
            modelList.clear();
        }

        /**
         * Passes i as the outer position of each SecondAdapter. That matches the row's real
         * position only when modelList was empty beforehand, which initView ensures by calling
         * clear first.
         */
        public void addAll(List<Const> consts) {
            List<Model> models = new ArrayList<>();
            for (int i = 0; i < consts.size(); i++) {
                Model model = new Model();
                Const aConst=consts.get(i);
                MyAdapter2.SecondAdapter secondAdapter = new SecondAdapter(aConst,i);
                model.setaConst(aConst);
                model.setSecondAdapter(secondAdapter);
                models.add(model);
            }
            modelList.addAll(models);
        }

        public Model getItem(int position) {
            return modelList.get(position);
        }

        /**
         * One outer row's second-level choices. superiorPos is that row's index in MyAdapter2 and
         * is paired with the inner position whenever the choice is recorded.
         */
        class SecondAdapter extends RecyclerView.Adapter<SecondAdapter.ViewHolder> {
            private List<Model> modelList = new ArrayList<>();
            private int superiorPos=-1;

            /**
             * A Const with null or empty data gives a SecondAdapter with no rows.
             */
            public SecondAdapter(Const aConst, int superiorPos) {
                this.superiorPos = superiorPos;
                List<Const.ItemBean.DataBean> dataBeanList = aConst.getItem().getData();
                if(!ListUtil.isEmpty(dataBeanList)){
                    for(Const.ItemBean.DataBean dataBean:dataBeanList){
                        Model model=new Model();
                        model.setSelected(false);
                        model.setDataBean(dataBean);
                        modelList.add(model);
                    }
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.yk_layout_plan_jianchaleixing_list_item, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                holder.textView.setText(modelList.get(position).getDataBean().getName());
                holder.radioButton.setOnCheckedChangeListener(null);
                if (modelList.get(position).isSelected()) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
                holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Acts on a check unless it repeats the recorded pair. Example: with (0,2)
                        // recorded, checking inner row 2 under outer row 0 does nothing, but the
                        // same inner row under outer row 1 proceeds.
                        if (isChecked && (firstSelectedPos!=superiorPos || secondSelectedPos!=position)) {//选中
                            // The old pair is cleared only when both indexes are in range, which
                            // skips the first choice while both are -1.
                            if ((firstSelectedPos >= 0 &&  firstSelectedPos<MyAdapter2.this.modelList.size())
                                    && (secondSelectedPos>=0 && secondSelectedPos<getItem(firstSelectedPos).getSecondAdapter().getModelList().size())) {
                                // The old item may belong to another outer row, so it is
                                // unselected and redrawn through that row's own SecondAdapter.
                                getItem(firstSelectedPos).getSecondAdapter().getModelList().get(secondSelectedPos).setSelected(false);
                                getItem(firstSelectedPos).getSecondAdapter().notifyItemChanged(secondSelectedPos);
                                removeSecondIndex(firstSelectedPos,secondSelectedPos);
                            }
                            // The qualifier picks this adapter's child list, not MyAdapter2's
                            // outer list of the same name.
                            SecondAdapter.this.modelList.get(position).setSelected(true);
                            firstSelectedPos=superiorPos;
                            secondSelectedPos=position;
                            // Redraws the clicked row from its model. The listener was cleared
                            // before setChecked during rebinding, so this does not fire the
                            // listener again.
                            getItem(firstSelectedPos).getSecondAdapter().notifyItemChanged(secondSelectedPos);

                            // Example: choosing (0,2) and then (1,0) turns the map {0:2} into
                            // {1:0}, because removeSecondIndex ran for the old pair first.
                            addSecondIndex(superiorPos, position);
                        }
                    }
                });
            }

            /**
             * Returns the live list, so a sibling SecondAdapter can clear the previous choice in
             * place.
             */
            public List<Model> getModelList() {
                return modelList;
            }

            @Override
            public int getItemCount() {
                return modelList.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.layout)
                LinearLayout layout;
                @BindView(R.id.text)
                TextView textView;
                @BindView(R.id.radio_button)
                RadioButton radioButton;

                public ViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }

            class Model {
                private boolean isSelected;
                private Const.ItemBean.DataBean dataBean;

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public Const.ItemBean.DataBean getDataBean() {
                    return dataBean;
                }

                public void setDataBean(Const.ItemBean.DataBean dataBean) {
                    this.dataBean = dataBean;
                }
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title_text)
            TextView tvTitle;
            @BindView(R.id.recycler_view)
            RecyclerView recyclerView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class Model {
            private Const aConst;
            private SecondAdapter secondAdapter;

            public SecondAdapter getSecondAdapter() {
                return secondAdapter;
            }

            public void setSecondAdapter(SecondAdapter secondAdapter) {
                this.secondAdapter = secondAdapter;
            }

            public Const getaConst() {
                return aConst;
            }

            public void setaConst(Const aConst) {
                this.aConst = aConst;
            }
        }
    }

    /**
     * put replaces any earlier value under the same first index.
     */
    private void addSecondIndex(int firstIndex,int secondIndex){
        firMulSecondIndexList.put(firstIndex,secondIndex);
    }

    /**
     * Removes the entry only if it still maps to this second index. Comparing the Integer with an
     * int unboxes it, so the values are compared by number.
     */
    private void removeSecondIndex(int firstIndex,int secondIndex){
        if(firMulSecondIndexList.containsKey(firstIndex)){
            Integer secondIndex1=firMulSecondIndexList.get(firstIndex);
            if(secondIndex1!=null && secondIndex1==secondIndex)
                firMulSecondIndexList.remove(firstIndex);
        }
    }

    /**
     * Returns false as soon as any key maps to a non-null value, and true for a null or empty map
     * or one holding only null values.
     */
    private boolean mulSecondIndexListEmpty(){
        if(firMulSecondIndexList==null || firMulSecondIndexList.isEmpty())
            return true;
        Iterator iterator=firMulSecondIndexList.keySet().iterator();
        while(iterator.hasNext()){
            Object obj=iterator.next();
            if(firMulSecondIndexList.get(obj)!=null)
                return false;
        }
        return true;
    }

}
