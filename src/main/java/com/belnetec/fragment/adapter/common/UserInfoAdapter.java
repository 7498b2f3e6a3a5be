/*
 * Renders a feed of posts in a multi-type list, mapping each post's numeric item type to a layout
 * in the constructor and to a binder in convert. The binders are assembled from shared pieces:
 * full-width image, thumbnail, three-image and text bodies, an author header, a diary step, and a
 * category tag row filled by updateWords. Taps on cards, avatars, names and the more button go out
 * through the base adapter's child-click mechanism. Mall cards instead call the
 * HeadlineClickListener set through setOnItemClickListener. The screen size read once at
 * construction sizes the full-width images.
 */
package com.belnetec.fragment.adapter.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.engine.base.App;
import com.belnetec.entity.ItemMall;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UserInfoAdapter extends BaseMultiItemQuickAdapter<Post, BaseViewHolder> {

    /**
     * Receives mall card taps; it is called without a null check, so it must be set before any
     * type-98 row can be tapped.
     */
    private HeadlineClickListener headlineClickListener;

    /**
     * Display size in pixels, read once in the constructor; only its width is used, to size
     * full-width images.
     */
    private Point screenSize;

    /**
     * Overloads rather than overrides the base adapter's item-click setter, because the parameter
     * type differs; registering here does not affect ordinary item clicks.
     */
    public void setOnItemClickListener(HeadlineClickListener headlineClickListener) {
        this.headlineClickListener = headlineClickListener;
    }

    /**
     * Navigation callbacks for mall cards: a card with no goods id opens the goods list, and a
     * real product opens its detail with its app and buy links.
     */
    public interface HeadlineClickListener {
        void gotoGoodsList();
        void gotoGoodsDetail(String appLink,String buyLink);
    }

    /**
     * Registers twelve type-to-layout pairs; convert switches on the same twelve numbers, so a new
     * type needs both an entry here and a case there.
     */
    public UserInfoAdapter(List<Post> data) {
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
        addItemType(11, R.layout.item_main_fragment_headline_3img_riji);
        addItemType(12, R.layout.item_main_fragment_headline_3img);

        // Reads the default display through the application context, so the size is known before
        // any view is attached.
        WindowManager wm = (WindowManager) App.getApp().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);


    }


    @Override
    protected void convert(BaseViewHolder helper, Post item) {

        int type = item.getItemType();
        // A post whose type has no case here is left with no binding at all.
        switch (type) {
            case 1:
                setViewHolderBannerPost(helper, item);
                break;
            case 5:
                setViewHolderShipin(helper, item);
                break;
            case 2:
                setViewHolder1Img(helper, item);
                break;
            case 3:
                setViewHolderText(helper, item);
                break;
            case 4:
                setViewHolderArticle(helper, item);
                break;
            case 6:
                setViewHolder1ImgPost(helper, item);
                break;
            case 7:
                setViewHolderBannerRiji(helper, item);
                break;
            case 8:
                setViewHolder1imgRiji(helper, item);
                break;
            case 98:
                setViewAdMall(helper, item);
                break;
            case 9:
                setViewHolderRijiText(helper, item);
                break;
            case 12:
                setViewHolder3ImgPost(helper, item);
                break;
            case 11:
                setViewHolder3imgRiji(helper, item);
                break;
        }
    }


    // Adds a tag made of the category name and a label for the post type
    private void updateWords(FlexboxLayout fblContent, String content, int post_type, String category_name) {
        // Example: post_type 2 with category "A" gives "A  求助" (help); 4 is good news, 0 article,
        // 7 diary, 3 video, and any other value is labelled 其他 (other). Two spaces separate the
        // category from the label.
        String arrContent;
        switch (post_type) {
            case 4:
                arrContent = category_name + "  " + "报喜";
                break;
            case 0:
                arrContent = category_name + "  " + "文章";
                break;
            case 2:
                arrContent = category_name + "  " + "求助";
                break;
            case 7:
                arrContent = category_name + "  " + "日记";
                break;
            case 3:
                arrContent = category_name + "  " + "视频";
                break;
            default:
                arrContent = category_name + "  " + "其他";
                break;
        }

        // Each tag gets a 6dp right margin so neighbouring tags in the flex row don't touch.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 6f), 0);

        // Inflated with no parent, so the layout's root params are dropped and the params built
        // above take their place.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_headline_tag_text, null);
        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        textView.setTextSize(12f);
        textView.setText(arrContent);
        textView.setLayoutParams(layoutParams);

        // Callers clear the flex row before calling this, since a recycled holder would otherwise
        // keep the previous post's tags.
        fblContent.addView(textView);


    }

    private void setViewAdMall(BaseViewHolder helper, final Post item) {


        ((LinearLayout) helper.getView(R.id.ll_mall)).removeAllViews();

        // The row was emptied just above, because holders are recycled and cards from an earlier
        // post would otherwise remain. One params object, 140dp square with 8dp margins on every
        // side, is then shared by every card.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 140), DensityUtil.dip2px(mContext, 140));
        params.setMargins(DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8));

        // Cards are added in list order; an empty list leaves the row empty.
        for (final ItemMall itemMall : item.getItemMallList()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ad_mall, null);
            itemView.setLayoutParams(params);

            TextView priceNew = itemView.findViewById(R.id.tv_price1);
            TextView priceOld = itemView.findViewById(R.id.tv_price2);
            ImageView imageView = itemView.findViewById(R.id.iv);
            TextView tag = itemView.findViewById(R.id.tv_tag);
            View more = itemView.findViewById(R.id.tv_more);

            // An empty goods id marks the "more" card: only the more label shows, while prices,
            // image and tag are hidden.
            if (TextUtils.isEmpty(itemMall.getGoods_id())) {
                imageView.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);

                priceNew.setVisibility(View.GONE);
                priceOld.setVisibility(View.GONE);

            } else {
                priceNew.setVisibility(View.VISIBLE);
                priceOld.setVisibility(View.VISIBLE);

                // Both prices get the yuan sign, and the old price is drawn struck through to show
                // the discount.
                priceNew.setText("¥" + itemMall.getPrices());
                priceOld.setText("¥" + itemMall.getOld_prices());
                priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                imageView.setVisibility(View.VISIBLE);
                tag.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
                tag.setText(itemMall.getTags());
                // The product image is center-cropped into the fixed square, with the default
                // image shown while it loads.
                GlideApp.with(mContext).load(itemMall.getMain_picture()).centerCrop().placeholder(R.drawable.icon_head_image_default).into(imageView);
            }

            itemView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    // The goods id is tested again at tap time, so the same check decides both how
                    // the card looks and where it leads.
                    if (TextUtils.isEmpty(itemMall.getGoods_id())) {
                        headlineClickListener.gotoGoodsList();
                    } else {
                        headlineClickListener.gotoGoodsDetail(itemMall.getApp_link(),itemMall.getBuy_link());
                    }
                }
            });
            ((LinearLayout) helper.getView(R.id.ll_mall)).addView(itemView);
        }


    }

    /**
     * Diary variants pass false, which leaves tv_title untouched. The body, header and diary steps
     * each write separate views, so their order does not change the result.
     */
    private void setViewHolderBannerRiji(BaseViewHolder helper, final Post item) {
        setView1ImgBase(helper, item, false);
        setViewHeadBase(helper, item);
        setViewDiaryBase(helper, item);
    }

    private void setViewHolder1imgRiji(BaseViewHolder helper, final Post item) {
        setViewArticleBase(helper, item, false);
        setViewDiaryBase(helper, item);
        setViewHeadBase(helper, item);
    }

    private void setViewHolder3imgRiji(BaseViewHolder helper, final Post item) {
        setViewHolder3Img(helper, item, false);
        setViewDiaryBase(helper, item);
        setViewHeadBase(helper, item);
    }

    /**
     * The diary title goes into its own view and shows only when it is non-empty: setGone shows a
     * view when its flag is true and removes it from the layout when the flag is false.
     */
    private void setViewHolderRijiText(BaseViewHolder helper, final Post item) {
        setViewTextBase(helper, item, false);
        setViewHeadBase(helper, item);
        setViewDiaryBase(helper, item);
        helper.setText(R.id.tv_riji_title, item.getPost_title());
        helper.setGone(R.id.tv_riji_title, !StringUtils.isEmpty(item.getPost_title()));

    }

    private void setViewHolderBannerPost(BaseViewHolder helper, final Post item) {
        setView1ImgBase(helper, item, true);
        setViewHeadBase(helper, item);
    }

    private void setViewHolderShipin(BaseViewHolder helper, final Post item) {
        setViewHeadBase(helper, item);
        setView1ImgBase(helper, item, true);
        helper.addOnClickListener(R.id.cv_root);

    }

    private void setViewHolderArticle(BaseViewHolder helper, final Post item) {
        setViewHeadBase(helper, item);
        setViewArticleBase(helper, item, true);
    }

    private void setViewHolderText(BaseViewHolder helper, final Post item) {
        setViewTextBase(helper, item, true);
        setViewHeadBase(helper, item);
    }


    private void setViewHolder1ImgPost(BaseViewHolder helper, final Post item) {
        setViewArticleBase(helper, item, true);
        setViewHeadBase(helper, item);
    }

    private void setViewHolder3ImgPost(BaseViewHolder helper, final Post item) {
        setViewHeadBase(helper, item);
        setViewHolder3Img(helper, item, true);

    }

    private void setViewHolder1Img(BaseViewHolder helper, final Post item) {
        setViewHeadBase(helper, item);
        setView1ImgBase(helper, item, true);
    }

    /**
     * Shared by the three-image post and diary layouts; setContent true also writes the title to
     * tv_title.
     */
    private void setViewHolder3Img(BaseViewHolder helper, final Post item, boolean setContent) {

        if (setContent) {
            helper.setText(R.id.tv_title, item.getPost_title());
        }


        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv1).getLayoutParams();
        // The width is derived from the first image's current height: a height of 600px gives
        // 600/3 - 100 = 100px. The same params object is then applied to all three images.
        layoutParams.width = (layoutParams.height / 3) - 100;

        helper.getView(R.id.iv1).setLayoutParams(layoutParams);
        helper.getView(R.id.iv2).setLayoutParams(layoutParams);
        helper.getView(R.id.iv3).setLayoutParams(layoutParams);

        // Post images arrive as a comma-separated list. Up to three entries load into iv1 to iv3
        // with a "-thumb3" suffix, and the loop stops at the fourth.
        String[] listImgs = item.getPost_imgs().split(",");
        for (int i = 0; i < listImgs.length; i++) {
            if (i == 0) {
                helper.setGone(R.id.iv1, true);
                // Each image is made visible and loaded with a cross-fade and 6px rounded corners,
                // with the default image as placeholder.
                GlideApp.with(mContext).load(listImgs[i] + "-thumb3").placeholder(R.drawable.icon_head_image_default).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.iv1));
            } else if (i == 1) {
                helper.setGone(R.id.iv2, true);
                GlideApp.with(mContext).load(listImgs[i] + "-thumb3").placeholder(R.drawable.icon_head_image_default).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.iv2));
            } else if (i == 2) {
                helper.setGone(R.id.iv3, true);
                GlideApp.with(mContext).load(listImgs[i] + "-thumb3").placeholder(R.drawable.icon_head_image_default).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.iv3));
            } else {
                break;
            }
        }


        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        // Both branches first clear the tag row, since recycled holders keep earlier tags, and
        // then add one category-and-type tag.
        if (setContent) {
            String keywords = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), keywords, item.getPost_type(), item.getCategory_name());
        } else {
            String content = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), content, item.getPost_type(), item.getCategory_name());

        }

        helper.addOnClickListener(R.id.cv_root);

        helper.setText(R.id.tv_content, item.getContent());

    }

    /**
     * Single-thumbnail body for article, single-image post and single-image diary rows; setContent
     * true also writes tv_title.
     */
    private void setViewArticleBase(BaseViewHolder helper, final Post item, boolean setContent) {

        if (setContent) {
            helper.setText(R.id.tv_title, item.getPost_title());
        }

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv).getLayoutParams();
        // Sets the width to 3:2 of the current height using integer math: a height of 200 gives
        // 300, and 201 also gives 100*3 = 300.
        layoutParams.width = (layoutParams.height / 2) * 3;
        helper.getView(R.id.iv).setLayoutParams(layoutParams);

        // Only the first comma-separated image is used, with the "-thumb3" suffix; the loop breaks
        // on the second entry.
        String[] listImgs = item.getPost_imgs().split(",");
        for (int i = 0; i < listImgs.length; i++) {
            if (i == 0) {
                helper.setGone(R.id.iv, true);
                GlideApp.with(mContext).load(listImgs[i] + "-thumb3").placeholder(R.drawable.icon_head_image_default).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.iv));
            } else {
                break;
            }
        }


        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));

        if (setContent) {
            String keywords = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), keywords, item.getPost_type(), item.getCategory_name());
        } else {
            String content = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), content, item.getPost_type(), item.getCategory_name());

        }

        helper.addOnClickListener(R.id.cv_root);
        helper.setText(R.id.tv_content, item.getContent());

    }

    /**
     * Full-width body for banner, video and single-image rows. Unlike the other bodies, it loads
     * the image URL without a thumbnail suffix.
     */
    private void setView1ImgBase(BaseViewHolder helper, final Post item, boolean setContent) {
        if (setContent) {
            helper.setText(R.id.tv_title, item.getPost_title());
        }

        // setVisible(false) makes the image invisible but keeps its space; setGone(true) below
        // shows it again once the first URL is reached.
        helper.setVisible(R.id.iv, false);
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv).getLayoutParams();
        // The image spans the screen width minus 16dp on each side. Its height is 9/21 of the full
        // screen width: a 1080px screen gives 1080/21 = 51, times 9 = 459px.
        layoutParams.width = (screenSize.x - DensityUtil.dip2px(mContext, 16f) * 2);
        layoutParams.height = (screenSize.x / 21) * 9;
        helper.getView(R.id.iv).setLayoutParams(layoutParams);


        String[] listImgs = item.getPost_imgs().split(",");
        for (int i = 0; i < listImgs.length; i++) {
            if (i == 0) {
                helper.setGone(R.id.iv, true);
                GlideApp.with(mContext).load(listImgs[i]).placeholder(R.drawable.icon_head_image_default).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.iv));
            } else {
                break;
            }
        }
        if (setContent) {
            String keywords = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), keywords, item.getPost_type(), item.getCategory_name());
        } else {
            String content = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), content, item.getPost_type(), item.getCategory_name());

        }
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));

        helper.addOnClickListener(R.id.cv_root);
        helper.setText(R.id.tv_content, item.getContent());

    }

    /**
     * Text-only body: the title when setContent is true, then content, read count and the tag row,
     * with the whole card registered for child clicks.
     */
    private void setViewTextBase(BaseViewHolder helper, final Post item, boolean setContent) {
        if (setContent) {
            helper.setText(R.id.tv_title, item.getPost_title());
        }
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        if (setContent) {
            String keywords = item.getKeywords();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), keywords, item.getPost_type(), item.getCategory_name());
        } else {
            String content = item.getPost_title();
            ((FlexboxLayout) helper.getView(R.id.fbl_content)).removeAllViews();
            updateWords((FlexboxLayout) helper.getView(R.id.fbl_content), content, item.getPost_type(), item.getCategory_name());

        }

        helper.addOnClickListener(R.id.cv_root);
    }

    private void setViewHeadBase(BaseViewHolder helper, final Post item) {
        // The more button is shown, and registered for child clicks, only when the post asks for
        // it.
        helper.setGone(R.id.iv_more, item.isShowMore());
        if (item.isShowMore()) {
            helper.addOnClickListener(R.id.iv_more);
        }

        // A header_show of 0 removes the badge, identification, name and avatar; any other value
        // shows them and fills them in.
        if (item.getHeader_show() == 0) {
            helper.setGone(R.id.iv_guan, false);
            helper.setGone(R.id.iv_identification, false);
            helper.setGone(R.id.tv_user_name, false);
            helper.setGone(R.id.iv_user_head, false);
        } else {
            helper.setGone(R.id.iv_guan, true);
            helper.setGone(R.id.iv_identification, true);
            helper.setGone(R.id.tv_user_name, true);
            helper.setGone(R.id.iv_user_head, true);
            helper.setGone(R.id.iv_guan, item.getRole()>1);
            // A role above 1 shows the identification badge and paints the name in the primary
            // color; lower roles use color_4d.
            helper.setGone(R.id.iv_identification, item.getRole()>1);
            helper.setText(R.id.tv_user_name, item.getUser_name());
            helper.setTextColor(R.id.tv_user_name, mContext.getResources().getColor(item.getRole() >1 ? R.color.colorPrimary : R.color.color_4d));
            // The avatar is circle-cropped, and the avatar and name are registered as child-click
            // targets, so taps on them reach the adapter's child-click listener.
            GlideApp.with(mContext).load(item.getHead_img()).circleCrop().placeholder(R.drawable.icon_user_head_placeholder).into((ImageView) helper.getView(R.id.iv_user_head));
            helper.addOnClickListener(R.id.iv_user_head);
            helper.addOnClickListener(R.id.tv_user_name);
            // The digest tag shows only when is_digest equals 1.
            helper.setGone(R.id.tv_jh, item.isIs_digest() == 1);
        }
        helper.setGone(R.id.iv_guan, false);
    }

    /**
     * Hides both tv_rj views; each of the four diary binders calls this.
     */
    private void setViewDiaryBase(BaseViewHolder helper, final Post item) {
        helper.setGone(R.id.tv_rj, false);
        helper.setGone(R.id.tv_rj_l, false);
    }
}
