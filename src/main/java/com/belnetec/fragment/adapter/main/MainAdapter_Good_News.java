/*
 * Presents a single-row vlayout section holding a scrolling marquee of news lines built from a
 * GoodNews list supplied through setGoodNewsList. On each bind, when the list is non-empty and
 * flipping is enabled, every entry becomes a "user name：post title" string, a fresh SimpleMF
 * factory is attached to the marquee, flipping starts, and a click on a marquee item is mapped
 * back to the same list index to report that entry's pid and title.
 */
package com.belnetec.fragment.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.belnetec.R;
import com.belnetec.entity.GoodNews;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter_Good_News extends DelegateAdapter.Adapter<MainAdapter_Good_News.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Null until setGoodNewsList is called; while null or empty, binding leaves the marquee
     * untouched.
     */
    private List<GoodNews> list;
    private boolean isFlipping = true;
    private GoodNewsClickListener goodNewsClickListener;

    public MainAdapter_Good_News(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_good_news,parent,false));
    }

    /**
     * Reused across binds and cleared first, so repeated binds don't append duplicate lines; its
     * order matches list order, which the click handler relies on.
     */
    private List<String> strList = new ArrayList<>();

    @Override
    public void onBindViewHolder(MainAdapter_Good_News.MainViewHolder holder, int position) {
        MainAdapter_Good_News.MainViewHolder vh = holder;
        if (list != null && list.size() != 0) {
            strList.clear();
            for (GoodNews goodNews : list) {
                // Joins with a full-width colon, so user name A and post title B give "A：B".
                strList.add(goodNews.getUser_name() + "：" + goodNews.getPost_title());
            }

            // When flipping is off, nothing is set up here, so a previously attached factory and
            // listener stay in place.
            if (isFlipping) {
                SimpleMF marqueeFactory = new SimpleMF(context);
                marqueeFactory.setData(strList);
                vh.smv_tips.setMarqueeFactory(marqueeFactory);
                vh.smv_tips.startFlipping();
                vh.smv_tips.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View mView, Object mData, int mPosition) {
                        if (goodNewsClickListener != null) {
                            goodNewsClickListener.onGoodNewsClick(list.get(mPosition).getPid(),list.get(mPosition).getPost_title());
                        }
                    }
                });
            }
        }
    }

    public void setFlipping(boolean flipping) {
        isFlipping = flipping;
    }

    public void setGoodNewsList(List<GoodNews> list) {
        this.list = list;
    }

    public void setOnItemClickListener(GoodNewsClickListener goodNewsClickListener) {
        this.goodNewsClickListener = goodNewsClickListener;
    }

    @Override
    public int getItemCount() {
        // Fixed at one so the marquee row exists even before any news is set.
        return 1;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        SimpleMarqueeView smv_tips;

        public MainViewHolder(View view) {
            super(view);

            smv_tips = view.findViewById(R.id.smv_tips);
        }
    }

    public interface GoodNewsClickListener {
        void onGoodNewsClick(String pid,String title);
    }
}
