/*
 * Binds a mixed list of Post items for a headline feed, using each Post's item type to pick one of
 * the row layouts registered in the constructor. convert dispatches on that type to a set of
 * binders. The single-image, article, text and three-image binders share the same title, author
 * and read-count steps, while type 98 builds a row of mall goods tiles and type 99 shows a refresh
 * prompt. Row taps are reported as child clicks through the base adapter. Goods-tile taps go to
 * the HeadlineClickListener, which must be set before a tile is tapped, and optional fixed image
 * sizes come from setImg1_w and setImg1_h.
 */
package com.belnetec.fragment.adapter.main;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.ItemMall;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class MainAdapter_Headline_New_New extends BaseMultiItemQuickAdapter<Post, BaseViewHolder> {

    private HeadlineClickListener headlineClickListener;

    /**
     * Types 1, 2, 7, 8 and 9 share one single-image layout, and types 4 and 6 share the article
     * layout; the numbers here must match the cases in convert.
     */
    public MainAdapter_Headline_New_New(List<Post> data) {
        super(data);
        addItemType(2, R.layout.item_main_fragment_headline_1img_new);
        addItemType(4, R.layout.item_main_fragment_headline_article_new);
        addItemType(6, R.layout.item_main_fragment_headline_article_new);
        addItemType(5, R.layout.item_main_fragment_headline_shipin_new);
        addItemType(1, R.layout.item_main_fragment_headline_1img_new);
        addItemType(7, R.layout.item_main_fragment_headline_1img_new);
        addItemType(8, R.layout.item_main_fragment_headline_1img_new);
        addItemType(9, R.layout.item_main_fragment_headline_1img_new);
        addItemType(3, R.layout.item_main_fragment_headline_text_new);
        addItemType(12, R.layout.item_main_fragment_headline_3img_new);
        addItemType(98, R.layout.item_main_fragment_headline_ad_mall);
        addItemType(99, R.layout.item_main_fragment_headline_cut_off_time);

        // Field initializers run before the constructor body, so lp_tag already exists here; the
        // right margin of 12 is in pixels, not dp.
        lp_tag.setMargins(0, 0, 12, 0);
    }

    private LinearLayout.LayoutParams lp_tag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Fixed pixel size for the single-image view; both stay 0 until set, and 0 in either one
     * leaves the layout's own size in place.
     */
    private int img1_w;
    private int img1_h;

    public void setImg1_w(int img1_w) {
        this.img1_w = img1_w;
    }

    public void setImg1_h(int img1_h) {
        this.img1_h = img1_h;
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        // Type 5 uses the video layout but is bound by the single-image code, so that layout must
        // contain every id it touches (tv_title, iv, tv_tag, tv_read_count, cl_root, iv_close); a
        // type with no case is left as inflated.
        switch (item.getItemType()) {
            case 1:
                setViewHolder1Img(helper, item);
                break;
            case 2: //图文
                setViewHolder1Img(helper, item);
                break;
            case 3: //文字
                setViewHolderText(helper, item);
                break;
            case 4: //文章
                setViewHolderArticle(helper, item);
                break;
            case 5:     //视频
                setViewHolder1Img(helper, item);
                break;
            case 6:     //稿件
                setViewHolderArticle(helper, item);
                break;
            case 7:     //图集
                setViewHolder1Img(helper, item);
                break;
            case 8:     //活动
                setViewHolder1Img(helper, item);
                break;
            case 9:     //话题
                setViewHolder1Img(helper, item);
                break;

            case 12:
                setViewHolder3Img(helper, item);
                break;
            case 98:
                setViewAdMall(helper, item);
                break;
            case 99:
                setCutOffVIew(helper, item);
                break;

        }
    }

    /**
     * Overloads the base adapter's click setter by parameter type; this listener is used only by
     * the goods tiles in setViewAdMall, not by row clicks.
     */
    public void setOnItemClickListener(HeadlineClickListener headlineClickListener) {
        this.headlineClickListener = headlineClickListener;
    }

    private void setViewHolder1Img(BaseViewHolder helper, Post item) {
        setView1ImgBase(helper, item, true);
    }

    private void setViewHolderArticle(BaseViewHolder helper, Post item) {
        setViewArticleBase(helper, item, true);
    }

    private void setViewHolder3Img(BaseViewHolder helper, Post item) {
        setView3ImgBase(helper, item, true);
    }

    private void setViewHolderText(BaseViewHolder helper, Post item) {
        setViewTextBase(helper, item, true);
    }

    /**
     * The prompt text is fixed and does not depend on the Post; a tap on tv goes to the base
     * adapter's child-click callback.
     */
    private void setCutOffVIew(BaseViewHolder helper, Post item) {
        helper.setText(R.id.tv, "上次看到这里，点击更新");
        helper.addOnClickListener(R.id.tv);
    }

    /**
     * The flag gates the title and its colour, color_A0 for read posts and color_22 for unread
     * ones; each caller here passes true.
     */
    private void setView1ImgBase(BaseViewHolder helper, Post item, boolean isCenterCrop) {

        if (isCenterCrop) {
            helper.setText(R.id.tv_title, item.getPost_title());

            helper.setTextColor(R.id.tv_title, item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22));
        }


        // The image is hidden first, then both branches below make it visible with setGone(...,
        // true), so it always ends up shown, with the default icon when there is no image.
        helper.setVisible(R.id.iv, false);
        // The size is overridden only when both dimensions were set; for example, setImg1_w(300)
        // with no height leaves the layout size unchanged.
        if (img1_w != 0 && img1_h != 0) {
            helper.getView(R.id.iv).getLayoutParams().width = img1_w;
            helper.getView(R.id.iv).getLayoutParams().height = img1_h;
            helper.getView(R.id.iv).setLayoutParams(helper.getView(R.id.iv).getLayoutParams());
        }
        // Only the first image is used, with -thumb3 appended to its path; the default icon shows
        // while loading and if the load fails.
        if (item.getImage_list() != null && item.getImage_list().size() > 0) {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext).load(item.getImage_list().get(0) + "-thumb3").error(R.drawable.icon_head_image_default).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));

        } else {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext).load(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));
        }


        helper.setText(R.id.tv_tag, item.getUser_name());
        // read_text_temp is a format string that takes the click count as its single argument.
        helper.setText(R.id.tv_read_count, String.format(mContext.getResources().getString(R.string.read_text_temp), item.getClick_count()));

        // Taps on cl_root and iv_close go to the base adapter's child-click callback, where the
        // host tells them apart by view id.
        helper.addOnClickListener(R.id.cl_root);
        helper.addOnClickListener(R.id.iv_close);

    }

    /**
     * Same steps as the single-image binder, except that no size override is applied to iv.
     */
    private void setViewArticleBase(BaseViewHolder helper, Post item, boolean isCenterCrop) {

        if (isCenterCrop) {
            helper.setText(R.id.tv_title, item.getPost_title());
            helper.setTextColor(R.id.tv_title, item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22));
        }

        if (item.getImage_list() != null && item.getImage_list().size() > 0) {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext).load(item.getImage_list().get(0) + "-thumb3").error(R.drawable.icon_head_image_default).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));
        } else {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext).load(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));
        }

        helper.setText(R.id.tv_read_count, String.format(mContext.getResources().getString(R.string.read_text_temp), item.getClick_count()));

        helper.setText(R.id.tv_tag, item.getUser_name());

        helper.addOnClickListener(R.id.cl_root);
        helper.addOnClickListener(R.id.iv_close);
    }

    /**
     * Text rows have no image, so only the title, author and read count are bound.
     */
    private void setViewTextBase(BaseViewHolder helper, Post item, boolean isCenterCrop) {

        if (isCenterCrop) {
            helper.setText(R.id.tv_title, item.getPost_title());
            helper.setTextColor(R.id.tv_title, item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22));
        }


        helper.setText(R.id.tv_tag, item.getUser_name());

        helper.setText(R.id.tv_read_count, String.format(mContext.getResources().getString(R.string.read_text_temp), item.getClick_count()));

        helper.addOnClickListener(R.id.cl_root);
        helper.addOnClickListener(R.id.iv_close);
    }


    private void setView3ImgBase(BaseViewHolder helper, Post item, boolean isCenterCrop) {

        if (isCenterCrop) {
            helper.setText(R.id.tv_title, item.getPost_title());
            helper.setTextColor(R.id.tv_title, item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22));
        }

        // The three slots are reset to invisible because recycled holders keep the visibility left
        // by the previous Post; invisible rather than gone keeps their space in the row.
        helper.setVisible(R.id.ll_imgs, true);
        helper.setVisible(R.id.iv1, false);
        helper.setVisible(R.id.iv2, false);
        helper.setVisible(R.id.iv3, false);

        // Only indexes 0 to 2 fill a slot; with 5 images the fourth and fifth are skipped, and
        // with 2 images iv3 stays invisible.
        int image_size = item.getImage_list().size();
        for (int imgIndex = 0; imgIndex < image_size; imgIndex++) {
            String logoPath = item.getImage_list().get(imgIndex);
            switch (imgIndex) {
                case 0: {
                    helper.setVisible(R.id.iv1, true);
                    GlideApp.with(mContext).load(logoPath + "-thumb3").error(R.drawable.icon_head_image_default).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv1));
                }
                break;

                case 1: {
                    helper.setVisible(R.id.iv2, true);
                    GlideApp.with(mContext).load(logoPath + "-thumb3").error(R.drawable.icon_head_image_default).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv2));
                }
                break;
                case 2: {
                    helper.setVisible(R.id.iv3, true);
                    GlideApp.with(mContext).load(logoPath + "-thumb3").error(R.drawable.icon_head_image_default).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv3));

                }
                break;
            }
        }

        helper.setText(R.id.tv_tag, item.getUser_name());

        helper.setText(R.id.tv_read_count, String.format(mContext.getResources().getString(R.string.read_text_temp), item.getClick_count()));

        helper.addOnClickListener(R.id.cl_root);
        helper.addOnClickListener(R.id.iv_close);

    }

    /**
     * Rebuilds the goods row from scratch on every bind, since a recycled holder may still hold
     * tiles from another Post.
     */
    private void setViewAdMall(BaseViewHolder helper, Post item) {
        ((LinearLayout) helper.getView(R.id.ll_mall)).removeAllViews();
        // Each tile is 140 x 140 dp with an 8 dp margin on every side, all converted to pixels,
        // and this one params object is set on every tile.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 140),
                DensityUtil.dip2px(mContext, 140));
        lp.setMargins(DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8),
                DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8));
        for (ItemMall itemMall : item.getItemMallList()) {
            View item_ad = LayoutInflater.from(mContext).inflate(R.layout.item_ad_mall, null);
            item_ad.setLayoutParams(lp);
            final TextView tv_price1 = item_ad.findViewById(R.id.tv_price1);
            final TextView tv_price2 = item_ad.findViewById(R.id.tv_price2);
            ImageView iv = item_ad.findViewById(R.id.iv);
            TextView tv_tag = item_ad.findViewById(R.id.tv_tag);
            View tv_more = item_ad.findViewById(R.id.tv_more);

            // An entry with a null or empty goods id becomes a tile showing only tv_more; any
            // other entry shows the image, tag, current price and struck-through old price.
            if (TextUtils.isEmpty(itemMall.getGoods_id())) {
                iv.setVisibility(View.GONE);
                tv_tag.setVisibility(View.GONE);
                tv_more.setVisibility(View.VISIBLE);
                tv_price1.setVisibility(View.GONE);
                tv_price2.setVisibility(View.GONE);
            } else {
                tv_price1.setVisibility(View.VISIBLE);
                tv_price2.setVisibility(View.VISIBLE);
                // Prices are shown exactly as returned, with only a yuan sign in front and no
                // number formatting.
                tv_price1.setText("¥" + itemMall.getPrices());
                tv_price2.setText("¥" + itemMall.getOld_prices());
                tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                iv.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);
                tv_tag.setText(itemMall.getTags());
                GlideApp.with(mContext).load(itemMall.getMain_picture()).centerCrop().placeholder(R.drawable.icon_head_image_default).into(iv);
            }
            // The tap re-checks the goods id of the entry this tile captured: an empty id opens
            // the goods list, and any other id opens the detail with the app link, buy link, id
            // and name.
            item_ad.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if (TextUtils.isEmpty(itemMall.getGoods_id())) {
                        headlineClickListener.gotoGoodsList();
                    } else {
                        headlineClickListener.gotoGoodsDetail(itemMall.getApp_link(), itemMall.getBuy_link(), itemMall.getGoods_id(), itemMall.getGoods_name());
                    }
                }
            });
            ((LinearLayout) helper.getView(R.id.ll_mall)).addView(item_ad);
        }
    }

    /**
     * Implemented by the host to open the goods list or a single goods item; both calls come only
     * from the tiles built in setViewAdMall.
     */
    public interface HeadlineClickListener {
        void gotoGoodsList();

        void gotoGoodsDetail(String app_link, String buyLink, String goods_source_id, String goodsName);
    }
}
