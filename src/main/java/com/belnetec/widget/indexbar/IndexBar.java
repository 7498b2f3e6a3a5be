/*
 * Draws a vertical column of index tags and turns a touch on it into a scroll of a RecyclerView.
 * DataHelper first fills in each item's pinyin and tag and sorts the list. setmSourceDatas then
 * hands the sorted list to the bar, which builds its tags from it in real-index mode. A touch maps
 * the finger's y to one tag, shows it in the optional pressed TextView and scrolls the
 * LinearLayoutManager to the first item carrying that tag, shifted by the header count.
 * setNeedRealIndex must be called before setmSourceDatas, because the tag list is rebuilt only
 * there.
 */
package com.belnetec.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 右侧字母索引条：按下/滑动到某个字母时在提示框里显示它，并把列表滚到该组第一项
 */
public class IndexBar extends View {
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataHelper mDataHelper = new DataHelper();
    /**
     * Starts as the fixed A-Z plus # list and is replaced only in real-index mode.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * true：索引只显示数据里实际有的分组；false：固定 A-Z 和 #
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 数据前面不参与索引的列表头个数
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * 数据需已排好序（见 getDataHelper().sortSourceDatas）
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // Tags are added in list order, so data sorted by DataHelper gives them in alphabetical
        // order with # last. Items with a null tag are skipped, and each tag is kept once.
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
        }
        return this;
    }

    public DataHelper getDataHelper() {
        return mDataHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Each tag gets an equal slice of the padded height; for example, 540 px for 27 tags gives
        // 20 px slices.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        // Text takes 80% of a slice but never more than 60% of the width, so a tall, narrow bar
        // does not spill sideways.
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.6f));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            // Subtracting the mean of ascent (negative) and descent puts the glyph's visual
            // center, not its baseline, on the slice center.
            canvas.drawText(mIndexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // Max(1, ...) keeps the divisor nonzero when the tag list is empty; the bounds
                // check below then rejects every index.
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mIndexDatas.size());
                // Uses the same slicing as onDraw: with 20 px slices, y = 45 gives index 2, the
                // third tag.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                if (index >= 0 && index < mIndexDatas.size()) {
                    onIndexPressed(mIndexDatas.get(index));
                }
                // Returning true on DOWN keeps the MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // Scans for the first item with the tag. If none matches, such as a fixed letter with no
        // data, the list stays where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Offset 0 puts the group's first item at the top, and mHeaderViewCount skips the
                // rows in front of the data.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }

    /**
     * 汉字转拼音并按首字母排序
     */
    public static class DataHelper {
        /**
         * 地名里的多音字（重庆、长沙、厦门），pinyin4j 默认读音不对
         */
        private static final String PLACE_CHARS = "重长厦";
        private static final String[] PLACE_PINYINS = {"CHONG", "CHANG", "XIA"};
        private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        /**
         * Uses upper case with no tone marks and writes ü as V, so pinyin strings compare as plain
         * A-Z text.
         */
        DataHelper() {
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
        }

        /**
         * 给需要转拼音的项填上拼音和首字母（非字母开头归到 #），再按首字母、拼音排序，# 排最后
         */
        public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null || datas.isEmpty()) {
                return;
            }
            for (BaseIndexPinyinBean bean : datas) {
                // Items that skip pinyin keep whatever tag and pinyin were already set on them.
                if (!bean.isNeedToPinyin()) {
                    continue;
                }
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                // For example, "北京" gives "BEIJING" and tag "B", while "3号" gives "3HAO", whose
                // first character fails the A-Z check, so the item goes under #.
                String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
                bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
            }
            Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                    // Items tagged # sort after all others, and each side is ordered by its full
                    // pinyin string. Collections.sort is stable, so items with equal pinyin keep
                    // their input order.
                    boolean lOther = "#".equals(l.getBaseIndexTag());
                    boolean rOther = "#".equals(r.getBaseIndexTag());
                    if (lOther != rOther) {
                        return lOther ? 1 : -1;
                    }
                    return pinyinOf(l).compareTo(pinyinOf(r));
                }
            });
        }

        /**
         * 不转拼音的项（列表头）没有拼音，排在最前
         */
        private static String pinyinOf(BaseIndexPinyinBean bean) {
            return bean.getBaseIndexPinyin() == null ? "" : bean.getBaseIndexPinyin();
        }

        private String toPinyin(String text) {
            StringBuilder sb = new StringBuilder();
            // Null text yields an empty string, which sortSourceDatas files under #.
            if (text == null) {
                return "";
            }
            // Converts each character separately and joins the results with no separator. For a
            // character with several readings, the first one pinyin4j returns is used unless the
            // override table covers it.
            for (char c : text.toCharArray()) {
                int place = PLACE_CHARS.indexOf(c);
                if (place >= 0) {
                    sb.append(PLACE_PINYINS[place]);
                    continue;
                }
                String[] pinyins = null;
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (Exception ignored) {
                }
                if (pinyins != null && pinyins.length > 0) {
                    sb.append(pinyins[0]);
                } else {
                    // Characters with no pinyin, such as Latin letters and digits, are kept
                    // upper-cased, and a conversion that throws is handled the same way.
                    sb.append(Character.toUpperCase(c));
                }
            }
            return sb.toString();
        }
    }
}
