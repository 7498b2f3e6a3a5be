/*
 * Builds a selectable list from one Const.ItemBean. Each entry of the item's data list becomes a
 * Model row that holds the entry, a selected flag and the text entered or picked for it. The
 * item's type string is read once in the constructor and picks one of four modes. The mode decides
 * how onBindViewHolder draws a row and what a tap on the row does. A tap opens an option picker,
 * an input dialog or a single-select dialog, or toggles the row. The callbacks update the Model,
 * the row's views and the shared result collections, which callers read through getInputArray and
 * getSelectedIndexList.
 */
package com.belnetec.yinkai.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.dialog.PlanSelectorInputDialog;
import com.belnetec.yinkai.utils.DialogUtil;
import com.belnetec.yinkai.utils.L;
import com.belnetec.yinkai.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanSelectAdapter3 extends RecyclerView.Adapter<PlanSelectAdapter3.ViewHolder> {

    private Activity activity;

    /**
     * One Model per data entry, in the same order; every adapter position indexes into this list.
     */
    private List<Model> modelList = new ArrayList<>();
    /**
     * Positions of rows toggled on in rows without a value list. A contains check before each add
     * keeps it free of duplicates.
     */
    private ArrayList<Integer> selectedIndexList = new ArrayList<>();
    /**
     * Maps a row position to a second index; it changes only through addMulSecondIndex and
     * removeMulSecondIndex, and getMulSecondIndexList exposes it.
     */
    private HashMap<Integer, Integer> mulSecondIndexList = new HashMap<>();
    /**
     * Each confirmed pick or input adds a new map and never replaces an old one, so a row answered
     * twice leaves two entries. Picker results use the row name as key and the picked item as
     * value. Dialog results use the keys name, input and danwei.
     */
    private ArrayList<HashMap<String, String>> inputArray = new ArrayList<>();

    /**
     * Position of the row last tapped in single-select mode, or -1 before any tap; it lets a tap
     * on another row clear the previous one.
     */
    private int lastSelectPos = -1;

    /**
     * Stays null when the constructor gets a null item; that does no harm only because no rows
     * then exist, since the switch statements on it would throw on null.
     */
    private String mType;

    /**
     * 单选
     */
    public static final String TYPE_SINGLE_SELECTOR = "select";

    /**
     * 输入
     */
    public static final String TYPE_EDIT_SELECTOR = "input";

    /**
     * 多选
     */
    public static final String TYPE_MULTI_SELECTOR = "multiSelect";

    /**
     * 选择输入
     */
    public static final String TYPE_MULTI_EDIT_SELECTOR = "selectInput";

    /**
     * Every data entry starts unselected with empty input text; a null item or an empty data list
     * gives an adapter with no rows.
     */
    public PlanSelectAdapter3(Activity activity, Const.ItemBean data) {
        this.activity = activity;

        if (null != data) {
            mType = data.getType();

            if (!ListUtil.isEmpty(data.getData())) {
                for (Const.ItemBean.DataBean dataBean : data.getData()) {
                    Model model = new Model();
                    model.setSelected(false);
                    model.setInputText("");
                    model.setDataBean(dataBean);

                    modelList.add(model);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.yk_layout_plan_grid_list_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView1.setText(modelList.get(position).getDataBean().getName());

        L.i("YKK", "type: " + mType);

        // Holders are reused between rows, so the branches set visibility explicitly rather than
        // relying on what the layout or a previous row left.
        switch (mType) {
            case TYPE_SINGLE_SELECTOR:

                holder.radioButton.setChecked(modelList.get(position).isSelected());
                holder.textView2.setVisibility(View.GONE);
                holder.textView3.setText(modelList.get(position).getInputText());
                holder.radioButton.setVisibility(View.VISIBLE);

                break;

            case TYPE_EDIT_SELECTOR:

                holder.radioButton.setVisibility(View.GONE);
                // The entered value with its unit appears in textView2 only after a dialog has
                // confirmed something for this row.
                if (!TextUtils.isEmpty(modelList.get(position).getInputText())) {
                    holder.textView2.setText(modelList.get(position).getInputText());
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }

                break;

            case TYPE_MULTI_SELECTOR:

                // Rows with a value list show what was picked for them earlier and count as
                // checked when a non-empty pick is found.
                if (!ListUtil.isEmpty(modelList.get(position).getDataBean().getValue())) {
                    // getValueByKey returns the first non-empty value stored under the row name.
                    // If a row was picked as "A" and then "B", it therefore shows "A" after a
                    // rebind.
                    String s = getValueByKey(modelList.get(position).getDataBean().getName(), inputArray);
                    if (!TextUtils.isEmpty(s)) {
                        holder.textView3.setText(s);
                        holder.textView3.setVisibility(View.VISIBLE);
                        holder.radioButton.setChecked(true);
                    } else {
                        holder.textView3.setVisibility(View.GONE);
                        holder.radioButton.setChecked(false);

                    }
                } else {

                    // Rows without values fall back to the Model's own selected flag, which taps
                    // toggle.
                    holder.radioButton.setChecked(modelList.get(position).isSelected());
                    holder.radioButton.setVisibility(View.VISIBLE);
                    holder.textView2.setVisibility(View.GONE);
                    holder.textView3.setVisibility(View.GONE);
                }
                break;

            case TYPE_MULTI_EDIT_SELECTOR:

                // Rows with more than one value show the chosen text in textView3; otherwise the
                // input text goes into textView2 and textView3 is hidden.
                if (modelList.get(position).getDataBean().getValue().size() > 1) {
                    String s = modelList.get(position).getInputText();
                    holder.textView2.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(s)) {
                        holder.textView3.setVisibility(View.GONE);
                    } else {
                        holder.textView3.setText(s);
                        holder.textView3.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.textView2.setText(modelList.get(position).getInputText());
                    holder.textView2.setVisibility(View.VISIBLE);
                    holder.textView3.setVisibility(View.GONE);
                }

                holder.radioButton.setChecked(modelList.get(position).isSelected());

                break;

            default:
                break;
        }

        // A new listener is attached on every bind and captures this bind's position and holder;
        // the dialog callbacks write to that holder when they fire.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = mType;
                switch (type) {
                    case TYPE_SINGLE_SELECTOR:

                        // When another valid row was selected before, it is cleared in its Model,
                        // redrawn and removed from selectedIndexList. Boxing it with new Integer
                        // makes remove match by value instead of treating lastSelectPos as an
                        // index.
                        if (lastSelectPos >= 0 && lastSelectPos < modelList.size() && lastSelectPos != position) {
                            modelList.get(lastSelectPos).setSelected(false);
                            notifyItemChanged(lastSelectPos);
                            selectedIndexList.remove(new Integer(lastSelectPos));

                            lastSelectPos = position;
                        } else if (lastSelectPos != position) {
                            // 没有有效的上次选中位置时只记录本次位置
                            lastSelectPos = position;
                        }

                        // Rows with values open a picker. A pick marks the row selected and stores
                        // the item both as the row's input text and in inputArray under the row
                        // name.
                        List<String> valueList = modelList.get(position).getDataBean().getValue();
                        if (!ListUtil.isEmpty(valueList)) {
                            String title = modelList.get(position).getDataBean().getName();

                            choose1(activity, title, valueList, new OptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(int index, String item) {
                                    holder.textView3.setVisibility(View.VISIBLE);
                                    holder.textView3.setText(item);
                                    holder.radioButton.setChecked(true);
                                    modelList.get(position).setSelected(true);
                                    modelList.get(position).setInputText(item);

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(title, item);
                                    inputArray.add(map);
                                }
                            });

                        } else {

                            // Rows without values toggle instead, and the position is added to or
                            // removed from selectedIndexList to match the new flag.
                            modelList.get(position).setSelected(!modelList.get(position).isSelected());

                            if (modelList.get(position).isSelected()) {
                                if (!selectedIndexList.contains(position)) {
                                    selectedIndexList.add(position);
                                }
                            } else {
                                selectedIndexList.remove(new Integer(position));
                            }

                            holder.radioButton.setChecked(modelList.get(position).isSelected());

                        }

                        break;

                    case TYPE_EDIT_SELECTOR:

                        // The dialog gets the row name and its value list. On confirm, the content
                        // and unit are recorded separately and shown joined: content "5" with
                        // danwei "x" shows "5x".
                        new PlanSelectorInputDialog(activity, modelList.get(position).getDataBean().getName(), modelList.get(position).getDataBean().getValue(), new PlanSelectorInputDialog.Callback() {
                            @Override
                            public void onConfirm(String content, int pos, String danwei) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("name", modelList.get(position).getDataBean().getName());
                                map.put("input", content);
                                map.put("danwei", danwei);
                                inputArray.add(map);

                                modelList.get(position).setInputText(content + danwei);

                                holder.textView2.setText(content + danwei);
                                holder.textView2.setVisibility(View.VISIBLE);
                            }
                        }).show();

                        break;

                    case TYPE_MULTI_SELECTOR:

                        // Unlike single mode, a pick here leaves the Model unchanged. The checked
                        // state after a rebind comes from inputArray through getValueByKey.
                        valueList = modelList.get(position).getDataBean().getValue();
                        if (!ListUtil.isEmpty(valueList)) {
                            String title = modelList.get(position).getDataBean().getName();

                            choose1(activity, title, valueList, new OptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(int index, String item) {
                                    holder.textView3.setVisibility(View.VISIBLE);
                                    holder.textView3.setText(item);
                                    holder.radioButton.setChecked(true);

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(title, item);
                                    inputArray.add(map);
                                }
                            });

                        } else {

                            // The toggle matches single mode but clears no other row, so several
                            // positions can sit in selectedIndexList together.
                            modelList.get(position).setSelected(!modelList.get(position).isSelected());

                            if (modelList.get(position).isSelected()) {
                                if (!selectedIndexList.contains(position)) {
                                    selectedIndexList.add(position);
                                }
                            } else {
                                selectedIndexList.remove(new Integer(position));
                            }

                            holder.radioButton.setChecked(modelList.get(position).isSelected());
                        }

                        break;

                    case TYPE_MULTI_EDIT_SELECTOR:

                        // The number of values picks the dialog: one value opens the input dialog,
                        // two open a single-select dialog, and any other count makes the tap do
                        // nothing.
                        if (modelList.get(position).getDataBean().getValue().size() == 1) {

                            new PlanSelectorInputDialog(activity, modelList.get(position).getDataBean().getName(), modelList.get(position).getDataBean().getValue(), new PlanSelectorInputDialog.Callback() {
                                @Override
                                public void onConfirm(String content, int pos, String danwei) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("name", modelList.get(position).getDataBean().getName());
                                    map.put("input", content);
                                    map.put("danwei", danwei);
                                    inputArray.add(map);

                                    modelList.get(position).setInputText(content + danwei);

                                    holder.textView2.setText(content + danwei);
                                    holder.textView2.setVisibility(View.VISIBLE);
                                }
                            }).show();

                        } else if (modelList.get(position).getDataBean().getValue().size() == 2) {

                            String name = modelList.get(position).getDataBean().getName();
                            // The chosen value is stored under danwei with an empty input, and the
                            // row is marked selected and shows the returned content.
                            DialogUtil.showSingleSelectDialog(activity, name, modelList.get(position).getDataBean().getValue(), new DialogUtil.SingleSelectCallback() {
                                @Override
                                public void onSelected(int pos, String content) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("name", modelList.get(position).getDataBean().getName());
                                    map.put("input", "");
                                    map.put("danwei", modelList.get(position).getDataBean().getValue().get(pos));
                                    inputArray.add(map);

                                    holder.textView3.setText(content);
                                    holder.textView3.setVisibility(View.VISIBLE);
                                    holder.radioButton.setChecked(true);

                                    modelList.get(position).setInputText(content);
                                    modelList.get(position).setSelected(true);
                                }
                            });

                        }

                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Returns the live list, so later picks keep adding to the list a caller already holds.
     */
    public ArrayList<HashMap<String, String>> getInputArray() {
        return inputArray;
    }

    /**
     * Also returned live; later taps add and remove positions in it.
     */
    public ArrayList<Integer> getSelectedIndexList() {
        return selectedIndexList;
    }

    public HashMap<Integer, Integer> getMulSecondIndexList() {
        return mulSecondIndexList;
    }

    /**
     * Scans the maps in insertion order and returns the first non-empty value under key. Returns
     * null when ListUtil reports the list empty or no map has a non-empty value for key.
     */
    private static String getValueByKey(String key, ArrayList<HashMap<String, String>> arrayList) {

        if (ListUtil.isEmpty(arrayList)) {
            return null;
        }

        for (HashMap<String, String> map : arrayList) {
            if (map.containsKey(key)) {
                if (!TextUtils.isEmpty(map.get(key))) {
                    return map.get(key);
                }
            }
        }

        return null;
    }

    /**
     * Opens an OptionPicker with list under title; the height of 240 dp is converted to pixels for
     * the current display. The item text and the cancel and submit buttons use the yk_fense color.
     */
    public static void choose1(Activity activity, String title, List<String> list, OptionPicker.OnOptionPickListener listener) {
        OptionPicker picker = new OptionPicker(activity, list);
        picker.setHeight(DensityUtil.dip2px(activity, 240.0F));
        picker.setTitleText(title);

        picker.setTitleTextSize(16);
        picker.setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
        picker.setOnOptionPickListener(listener);
        picker.show();

        picker.getCancelButton().setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
        picker.getSubmitButton().setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
    }

    /**
     * Stores the second index for a row and replaces any earlier one for the same position.
     */
    private void addMulSecondIndex(int pos, int secondPos) {
        mulSecondIndexList.put(pos, secondPos);
    }

    /**
     * Only pos decides what is removed; secondPos is not read.
     */
    private void removeMulSecondIndex(int pos, int secondPos) {
        if (mulSecondIndexList.containsKey(pos)) {
            mulSecondIndexList.remove(pos);
        }
    }

    /**
     * Returns true when the map holds no non-null value, so a map that holds only null values
     * counts as empty.
     */
    private boolean mulSecondIndexListEmpty() {
        boolean isListEmpty = true;
        if (mulSecondIndexList != null && !mulSecondIndexList.isEmpty()) {
            for (Integer key : mulSecondIndexList.keySet()) {
                if (mulSecondIndexList.get(key) != null) {
                    isListEmpty = false;
                    break;
                }
            }
        }

        return isListEmpty;
    }


    /**
     * The constructor binds the row views through ButterKnife from the inflated
     * yk_layout_plan_grid_list_item row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;
        @BindView(R.id.radio_button)
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Per-row state: the source data entry, whether the row is selected, and the text shown for
     * its input or pick.
     */
    class Model {
        private boolean isSelected;
        private String inputText;
        private Const.ItemBean.DataBean dataBean;

        public Const.ItemBean.DataBean getDataBean() {
            return dataBean;
        }

        public void setDataBean(Const.ItemBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
