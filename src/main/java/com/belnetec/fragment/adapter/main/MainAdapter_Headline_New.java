/*
 * Binds a mixed feed of Post items into a RecyclerView through BaseMultiItemQuickAdapter. The
 * constructor maps each numeric item type to a layout, and convert sends each row, by that type,
 * to a setViewHolder method. Those methods combine shared helpers as each row type needs: an
 * author header block, a body block (image, article or text variant), a diary marker block and a
 * one-tag row. Taps on card parts are registered as child clicks for the host, while product cells
 * in the mall row call the HeadlineClickListener directly. Display options (image size, search
 * styling, HTML parsing) are adapter-wide fields that binding reads, so the host should set them
 * before rows bind.
 */
package com.belnetec.fragment.adapter.main;

import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.entity.ItemMall;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.CustomTagHandler;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

/**
 * Item type numbers appear both in the constructor's addItemType calls and in convert's switch, so
 * a new type needs a layout registration and a case.
 */
public class MainAdapter_Headline_New extends BaseMultiItemQuickAdapter<Post,BaseViewHolder> {


    /**
     * Receives taps on product cells in the mall row; only setViewAdMall reads it, from inside its
     * click callbacks.
     */
    private HeadlineClickListener headlineClickListener;

    /**
     * When true, diary text rows paint their tv_riji_title background white; no other binding
     * reads it.
     */
    private boolean isSearch;

    /**
     * Decides in getHtml whether titles and content are parsed as HTML or shown as raw text.
     */
    private boolean isRedMark;

    /**
     * One LayoutParams instance reused by every tag TextView that updateWords adds, giving each
     * wrap-content size and a 12-pixel right margin (setMargins takes pixels, not dp).
     */
    private LinearLayout.LayoutParams lp_tag;

    @Override
    protected void convert(BaseViewHolder helper, final Post item) {
        switch (item.getItemType()) {

            case 1:
                setViewHolderBannerPost(helper,item);
                break;

            case 2:
                setViewHolder1Img(helper,item);
                break;

            case 3:
                setViewHolderText(helper,item);
                break;

            case 4:
                setViewHolderArticle(helper,item);
                break;
            case 5:
                setViewHolderShipin(helper,item);
                break;

            case 6:
                setViewHolder1ImgPost(helper,item);
                break;

            case 7:
                setViewHolderBannerRiji(helper,item);
                break;
            case 8:
                setViewHolder1imgRiji(helper,item);
                break;
            case 9:
                setViewHolderRijiText(helper,item);
                break;


            case 98:
                setViewAdMall(helper,item);
                break;
            case 99: {
                setCutOffVIew(helper,item);
                break;
            }

        }
    }

    /**
     * Divider row marking where the previous load ended; its text view is registered as a child
     * click so the host can start a refresh.
     */
    private void setCutOffVIew(BaseViewHolder helper, Post item) {
        helper.setText(R.id.tv,"上次看到这里，点击更新");
        helper.addOnClickListener(R.id.tv);
    }

    /**
     * Takes a HeadlineClickListener, so it overloads rather than replaces the base adapter's item
     * click setter; only mall cells use it.
     */
    public void setOnItemClickListener(HeadlineClickListener headlineClickListener){
        this.headlineClickListener = headlineClickListener;
    }

    /**
     * Builds the tag LayoutParams once here so all tags share them.
     */
    public MainAdapter_Headline_New(List<Post> data) {
        super(data);
        addItemType(2, R.layout.item_main_fragment_headline_1img);
        addItemType(4, R.layout.item_main_fragment_headline_article);
        addItemType(6, R.layout.item_main_fragment_headline_1img_post);
        addItemType(5, R.layout.item_main_fragment_headline_shipin);
        addItemType(1, R.layout.item_main_fragment_headline_banner_post);
        addItemType(7, R.layout.item_main_fragment_headline_banner_riji);
        addItemType(8, R.layout.item_main_fragment_headline_1img_riji);
        addItemType(9, R.layout.item_main_fragment_headline_riji_text);

        addItemType(98, R.layout.item_main_fragment_headline_ad_mall);
        addItemType(3, R.layout.item_main_fragment_headline_text);
        addItemType(99, R.layout.item_main_fragment_headline_cut_off_time);
        lp_tag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_tag.setMargins(0,0, 12,0);
    }
    /**
     * Read by getHtml during binding, so it affects rows bound after the call; rows already on
     * screen keep their text until rebound.
     */
    public void setRedMark(boolean isRedMark){
        this.isRedMark = isRedMark;
    }

    /**
     * Adds one tag built only from categoryName, two spaces and a label chosen by postType (0, 7,
     * 2, 3, 4, or the default for anything else); for example category "X" with postType 7 gives
     * "X  日记". It only appends, so callers clear fbl first.
     */
    private void updateWords(FlexboxLayout fbl, String keywords, int postType, String categoryName) {

        switch (postType) {
           case 0:keywords = categoryName + "  文章";break;
           case 7:keywords = categoryName+"  日记";break;
           case 2:keywords = categoryName+"  求助";break;
           case 3:keywords = categoryName+"  视频";break;
           case 4:keywords = categoryName+"  报喜";break;
           default:keywords = categoryName+"  其他";break;
        }

        TextView keyW;
        // Inflated with a null parent, so the layout root's own params are dropped and lp_tag
        // supplies size and margin.
        keyW = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_headline_tag_text, null);
        keyW.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        keyW.setTextSize(12);
        keyW.setText(keywords);
        keyW.setLayoutParams(lp_tag);
        fbl.addView(keyW);
    }

    /**
     * Fixed pixel size for the image in setView1ImgBase; while either stays 0 the layout's own
     * size is kept.
     */
    private int img1_w,img1_h;

    public void setImg1_w(int img1_w) {
        this.img1_w = img1_w;
    }

    public void setImg1_h(int img1_h) {
        this.img1_h = img1_h;
    }

    /**
     * Rebuilds the horizontal product row on every bind; recycled holders still hold the previous
     * row's cells, which is why removeAllViews runs first.
     */
    private void setViewAdMall(BaseViewHolder helper, Post item) {
        ((LinearLayout)helper.getView(R.id.ll_mall)).removeAllViews();
        // Each cell is 140dp square with an 8dp margin on every side, converted to pixels; one
        // params object serves all cells.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext,140),DensityUtil.dip2px(mContext,140));
        p.setMargins(DensityUtil.dip2px(mContext,8),DensityUtil.dip2px(mContext,8),DensityUtil.dip2px(mContext,8),DensityUtil.dip2px(mContext,8));

        for (final ItemMall itemMall : item.getItemMallList()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ad_mall, null);
            view.setLayoutParams(p);
            TextView tv_price1 = view.findViewById(R.id.tv_price1);
            TextView tv_price2 = view.findViewById(R.id.tv_price2);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            View tv_more = view.findViewById(R.id.tv_more);
            // An empty goods id marks a "more" cell: only tv_more shows, and a tap opens the goods
            // list instead of a detail page.
            if(TextUtils.isEmpty(itemMall.getGoods_id())){
                iv.setVisibility(View.GONE);
                tv_tag.setVisibility(View.GONE);
                tv_more.setVisibility(View.VISIBLE);
                tv_price1.setVisibility(View.GONE);
                tv_price2.setVisibility(View.GONE);
            }else{
                tv_price1.setVisibility(View.VISIBLE);
                tv_price2.setVisibility(View.VISIBLE);
                tv_price1.setText("¥"+itemMall.getPrices());
                tv_price2.setText("¥"+itemMall.getOld_prices());
                tv_price2.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                iv.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);
                tv_tag.setText(itemMall.getTags());
                GlideApp.with(mContext)
                    .load(itemMall.getMain_picture())
                    .centerCrop()
                    .placeholder(R.drawable.icon_head_image_default)
                    .into(iv);
            }
            // The callback captures its own itemMall, so each cell reports its own goods;
            // headlineClickListener is read at tap time, so it must be set by then.
            view.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if(TextUtils.isEmpty(itemMall.getGoods_id())){
                        headlineClickListener.gotoGoodsList();
                    }else{
                        headlineClickListener.gotoGoodsDetail(itemMall.getApp_link(),itemMall.getBuy_link(), itemMall.getGoods_id(),itemMall.getGoods_name());
                    }
                }
            });
            ((LinearLayout)helper.getView(R.id.ll_mall)).addView(view);
        }
    }
    //日记banner
    private void setViewHolderBannerRiji(BaseViewHolder helper, Post item) {

        // With needTitle false, diary banners leave tv_title alone and show header plus diary
        // markers.
        setView1ImgBase(helper,item,false);
        setViewHeadBase(helper, item);
        setViewDiaryBase(helper,item);

    }

    /**
     * Diary with one image: article body without title, plus diary markers and header.
     */
    private void setViewHolder1imgRiji(BaseViewHolder helper, Post item) {
        setViewArticleBase(helper,item,false);
        setViewDiaryBase(helper,item);
        setViewHeadBase(helper, item);
    }

    /**
     * Diary text row: its title goes to tv_riji_title rather than tv_title.
     */
    private void setViewHolderRijiText(BaseViewHolder helper, Post item) {
        setViewTextBase(helper, item,false);

        setViewHeadBase(helper, item);
        setViewDiaryBase(helper,item);

        helper.setText(R.id.tv_riji_title,getHtml(item.getPost_title(),helper.getView(R.id.tv_riji_title)));
        // setGone shows the view for true, so an empty or null title collapses the view and its
        // space.
        helper.setGone(R.id.tv_riji_title,!StringUtils.isEmpty(item.getPost_title()));

        if(isSearch)
            helper.getView(R.id.tv_riji_title).setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    private void setViewHolderBannerPost(BaseViewHolder helper, Post item) {
        setView1ImgBase(helper, item,true);
        setViewHeadBase(helper, item);
    }

    /**
     * Video row: header plus the titled image body, with the card itself clickable.
     */
    private void setViewHolderShipin(BaseViewHolder helper, Post item) {
        setViewHeadBase(helper, item);
        setView1ImgBase(helper, item,true);
        helper.addOnClickListener(R.id.cv_root);
    }

    private void setViewHolderArticle(BaseViewHolder helper, Post item) {
        setViewHeadBase(helper, item);
        setViewArticleBase(helper, item,true);
    }

    private void setViewHolderText(BaseViewHolder helper, Post item) {
        setViewTextBase(helper, item,true);
        setViewHeadBase(helper, item);
    }

    private void setViewHolder1ImgPost(BaseViewHolder helper, Post item) {
        setViewArticleBase(helper, item,true);
        setViewHeadBase(helper, item);
    }

    private void setViewHolder1Img(BaseViewHolder helper, Post item) {
        setViewHeadBase(helper, item);
        setView1ImgBase(helper, item,true);
    }

    /**
     * Article body: optional title coloured by read state, thumbnail, read count, one tag, and
     * content always set through getHtml.
     */
    private void setViewArticleBase(BaseViewHolder helper, Post item,boolean needTitle) {
        if(needTitle) {
            helper.setText(R.id.tv_title, getHtml(item.getPost_title(),helper.getView(R.id.tv_title)));
            helper.setTextColor(R.id.tv_title, (item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22)));//已读
        }

        // Only the first image is shown, with "-thumb3" appended, e.g. "a.jpg" becomes
        // "a.jpg-thumb3". Without images the default picture is loaded, so a recycled view never
        // keeps an earlier row's image.
        if (item.getImage_list() != null&&item.getImage_list().size()>0) {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext)
                .load(item.getImage_list().get(0)+"-thumb3")
                .error(R.drawable.icon_head_image_default)
                .placeholder(R.drawable.icon_head_image_default)
                .into(((ImageView) helper.getView(R.id.iv)));
        } else {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext)
                .load(R.drawable.icon_head_image_default)
                .into(((ImageView) helper.getView(R.id.iv)));
        }
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        // Clearing the flexbox first stops recycled holders from piling up tags; both branches
        // give the same tag, since updateWords builds it from type and category only.
        if(needTitle) {
            String post_title = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords(((FlexboxLayout) helper.getView(R.id.fbl_content)), post_title, item.getPost_type(), item.getCategory_name());
        }else {
            String keywords = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords(((FlexboxLayout) helper.getView(R.id.fbl_content)), keywords, item.getPost_type(), item.getCategory_name());
        }
        helper.addOnClickListener(R.id.cv_root);
        helper.setText(R.id.tv_content,getHtml(item.getContent(),helper.getView(R.id.tv_content)));
    }

    /**
     * Image body for banner, video and one-image rows; unlike the article body it hides tv_content
     * when content is empty.
     */
    private void setView1ImgBase(BaseViewHolder helper, Post item,boolean needTitle) {
        if(needTitle) {
            helper.setText(R.id.tv_title, getHtml(item.getPost_title(),helper.getView(R.id.tv_title)));
            helper.setTextColor(R.id.tv_title, (item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22)));//已读
        }
        helper.setVisible(R.id.iv,false);
        // Applied only when the host set both dimensions; passing the params back through
        // setLayoutParams makes the view lay out again at the new size.
        if(img1_w!=0&&img1_h!=0) {
            (helper.getView(R.id.iv)).getLayoutParams().width = img1_w;
            (helper.getView(R.id.iv)).getLayoutParams().height = img1_h;
            helper.getView(R.id.iv).setLayoutParams(helper.getView(R.id.iv).getLayoutParams());
        }
        if (item.getImage_list() != null&&item.getImage_list().size()>0) {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext)
                .load(item.getImage_list().get(0)+"-thumb3")
                .error(R.drawable.icon_head_image_default)
                .placeholder(R.drawable.icon_head_image_default)
                .into(((ImageView) helper.getView(R.id.iv)));
        } else {
            helper.setGone(R.id.iv, true);
            GlideApp.with(mContext)
                .load(R.drawable.icon_head_image_default)
                .into(((ImageView) helper.getView(R.id.iv)));
        }
        if(needTitle) {
            String post_title = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords(((FlexboxLayout) helper.getView(R.id.fbl_content)), post_title, item.getPost_type(), item.getCategory_name());
        }else {
            String keywords = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords(((FlexboxLayout) helper.getView(R.id.fbl_content)), keywords, item.getPost_type(), item.getCategory_name());
        }
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        helper.addOnClickListener(R.id.cv_root);

        // StringUtils.isEmpty treats both null and "" as empty, so either collapses the content
        // view.
        if(!StringUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, getHtml(item.getContent(),helper.getView(R.id.tv_content)));
            helper.setGone(R.id.tv_content, true);
        }else {
            helper.setGone(R.id.tv_content, false);
        }

    }

    /**
     * Text-only body: no image, and content is always set through getHtml.
     */
    private void setViewTextBase(BaseViewHolder helper, Post item,boolean needTitle) {
        if(needTitle) {
            helper.setText(R.id.tv_title, getHtml(item.getPost_title(),helper.getView(R.id.tv_title)));
            helper.setTextColor(R.id.tv_title, (item.isRead() ? mContext.getResources().getColor(R.color.color_A0) : mContext.getResources().getColor(R.color.color_22)));//已读
        }
        helper.setText(R.id.tv_content, getHtml(item.getContent(),helper.getView(R.id.tv_content)));
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        if(needTitle) {
            String post_title = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords(((FlexboxLayout) helper.getView(R.id.fbl_content)), post_title, item.getPost_type(), item.getCategory_name());
        }else {
            String keywords = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords(((FlexboxLayout) helper.getView(R.id.fbl_content)), keywords, item.getPost_type(), item.getCategory_name());
        }
        helper.addOnClickListener(R.id.cv_root);
    }

    /**
     * Author header: header_show 0 hides avatar, name, role badges and tv_jh. Any other value
     * shows avatar and name, shows the badges and a primary-coloured name only when role is above
     * 1 (role 2 yes, role 1 no), and shows tv_jh when is_digest is 1.
     */
    private void setViewHeadBase(BaseViewHolder helper,final Post item) {
        // The more button is shown and made clickable only when isShowMore is true.
        helper.setGone(R.id.iv_more,item.isShowMore());
        if(item.isShowMore())
            helper.addOnClickListener(R.id.iv_more);

        if (item.getHeader_show() == 0) {
            helper.setGone(R.id.iv_guan, false);
            helper.setGone(R.id.iv_identification, false);
            helper.setGone(R.id.tv_user_name, false);
            helper.setGone(R.id.iv_user_head, false);
            helper.setGone(R.id.tv_jh, false);
        } else {
            helper.setGone(R.id.iv_guan, true);
            helper.setGone(R.id.iv_identification, true);
            helper.setGone(R.id.tv_user_name, true);
            helper.setGone(R.id.iv_user_head, true);
            helper.setGone(R.id.iv_guan, item.getRole()>1);
            helper.setGone(R.id.iv_identification, item.getRole()>1);
            helper.setText(R.id.tv_user_name, item.getUser_name());
            helper.setTextColor(R.id.tv_user_name, item.getRole()>1 ? mContext.getResources().getColor(R.color.colorPrimary) : mContext.getResources().getColor(R.color.color_4d));
            GlideApp.with(mContext)
                .load(item.getHead_img())
                .circleCrop()
                .placeholder(R.drawable.icon_user_head_placeholder)
                .into(((ImageView) helper.getView(R.id.iv_user_head)));

            // Avatar and name become child clicks only when the header is shown.
            helper.addOnClickListener(R.id.iv_user_head);
            helper.addOnClickListener(R.id.tv_user_name);
            helper.setGone(R.id.tv_jh,item.isIs_digest()==1);
        }
        helper.setGone(R.id.iv_guan, false);
    }
    //日记
    private void setViewDiaryBase(BaseViewHolder helper,final Post item) {
        // Diary markers show only for post_type 7, the same type updateWords labels as a diary.
        helper.setGone(R.id.tv_rj, item.getPost_type()==7);
        helper.setGone(R.id.tv_rj_l, item.getPost_type()==7);
    }

    /**
     * Read only when diary text rows bind, so set it before the list fills.
     */
    public void setIsSearch(boolean isSearch){
        this.isSearch = isSearch;
    }

    /**
     * Host callbacks for mall cells: gotoGoodsDetail receives app link, buy link, goods id and
     * goods name in that order, and gotoGoodsList handles the "more" cell.
     */
    public interface HeadlineClickListener{
        void gotoGoodsDetail(String url, String purchaseUrl,String mall_id, String goodsName);

        void gotoGoodsList();
    }

    /**
     * With isRedMark false the text comes back unparsed, tags included. Otherwise it is parsed: on
     * Android N and later with flags 0 (legacy mode) and no tag handler, and below N with a
     * CustomTagHandler built from tv's current colours, so tv matters only there.
     */
    private CharSequence getHtml(String text,TextView tv){

        if(isRedMark){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(text, 0);
            }else {
                return Html.fromHtml(text, null, new CustomTagHandler(mContext,tv.getTextColors()));
            }
        }
        return text;
    }

}
