/*
 * Binds forum posts into a multi-layout list. The constructor maps nine item types to layouts, and
 * convert dispatches on the holder's view type to a per-type update method. Each update method
 * combines shared builders: an article builder with a 3:2 image, an image builder sized 21:9 from
 * the screen width, a text builder, an author header builder and a diary-badge builder. The
 * isContent flag decides whether tv_title gets the post title with tags taken from keywords, or
 * whether the title itself is split into tags. Titles, content and tags all pass through getHtml.
 */
package com.belnetec.fragment.adapter.main;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.utils.CustomTagHandler;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ForumAdapter extends BaseMultiItemQuickAdapter<Post, BaseViewHolder> {


    /**
     * Each Post's item type selects one of these layouts. Types 7, 8 and 9 are the diary rows,
     * whose update methods also run the diary-badge builder.
     */
    public ForumAdapter(List<Post> data) {
        super(data);

        addItemType(1, R.layout.item_main_fragment_headline_banner_post);
        addItemType(2, R.layout.item_main_fragment_headline_1img);
        addItemType(3, R.layout.item_main_fragment_headline_text);
        addItemType(4, R.layout.item_main_fragment_headline_article);
        addItemType(5, R.layout.item_main_fragment_headline_shipin);
        addItemType(6, R.layout.item_main_fragment_headline_1img_post);

        addItemType(7, R.layout.item_main_fragment_headline_banner_riji);
        addItemType(8, R.layout.item_main_fragment_headline_1img_riji);
        addItemType(9, R.layout.item_main_fragment_headline_riji_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        // Type 3 and any number not listed use the text builder. Type 7 is bound by the image
        // builder and type 8 by the article builder, both with isContent false.
        switch (helper.getItemViewType()) {
            case 1:
                update_POST_TYPE_banner_post(helper, item);
                break;
            case 2:
                update_POST_TYPE_1img(helper, item);
                break;
            case 3:
            default:
                update_POST_TYPE_text(helper, item);
                break;
            case 4:
                update_POST_TYPE_wenzhang(helper, item);
                break;
            case 5:
                update_POST_TYPE_shipin(helper, item);
                break;

            case 6:
                update_POST_TYPE_1img_post(helper, item);
                break;
            case 7:
                update_POST_TYPE_1img_riji(helper, item);
                break;
            case 8:
                update_POST_TYPE_wenzhang_riji(helper, item);
                break;
            case 9:
                update_POST_TYPE_text_riji(helper, item);
                break;
        }
    }

    //日记
    //日记 文本样式
    private void update_POST_TYPE_text_riji(BaseViewHolder helper, Post item) {
        setViewHeadBase(helper, item);
        // Diary rows pass false, so tv_title is left alone and the title appears only as tags.
        setViewTextBase(helper, item, false);
        setViewDiaryBase(helper, item);
    }

    //日记 文章
    private void update_POST_TYPE_wenzhang_riji(BaseViewHolder helper, Post item) {
        setViewHeadBase(helper, item);
        setViewArticleBase(helper, item, false);
        setViewDiaryBase(helper, item);
    }

    //日记 图片
    private void update_POST_TYPE_1img_riji(BaseViewHolder helper, Post item) {
        setViewHeadBase(helper, item);
        setView1ImgBase(helper, item, false);
        setViewDiaryBase(helper, item);
    }

    //文本样式
    private void update_POST_TYPE_text(BaseViewHolder helper, Post item) {
        // Content text rows write tv_title themselves and take their tags from keywords.
        setViewTextBase(helper, item, true);
        setViewHeadBase(helper, item);
    }

    //单图贴子
    private void update_POST_TYPE_1img_post(BaseViewHolder helper, Post item) {
        // Uses the same builder as type 4 articles but adds the author header.
        setViewArticleBase(helper, item, true);
        setViewHeadBase(helper, item);
    }

    //视频
    private void update_POST_TYPE_shipin(BaseViewHolder helper, Post item) {
        // Video rows reuse the 21:9 image binding and have no author header.
        setView1ImgBase(helper, item, true);
        helper.addOnClickListener(R.id.cv_root);
    }

    //文章
    private void update_POST_TYPE_wenzhang(BaseViewHolder helper, Post item) {
        // Article rows have no author header, unlike type 6, which uses this same builder.
        setViewArticleBase(helper, item,true);
    }

    //有图的样式
    private void update_POST_TYPE_1img(BaseViewHolder helper, Post item) {
        setView1ImgBase(helper, item,true);
    }

    //头部广告贴子
    private void update_POST_TYPE_banner_post(BaseViewHolder helper, Post item) {
        setView1ImgBase(helper, item,true);
        setViewHeadBase(helper, item);
    }


    //文章 3：2 base
    private void setViewArticleBase(BaseViewHolder helper, Post item,boolean isContent) {
        // Only content rows write tv_title; diary rows skip it.
        if(isContent){
            if (TextUtils.isEmpty(item.getPost_title())) {
                // An empty title still clears tv_title, so a recycled view does not keep the
                // previous post's title.
                helper.setText(R.id.tv_title, "");
            } else {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(getHtml(item.getPost_title(), tvTitle));
            }
        }

        // The width is derived from the height set in the layout, not from the screen.
        ViewGroup.LayoutParams lp = helper.getView(R.id.iv).getLayoutParams();
        int h = lp.height;
        // Integer division runs before the multiplication, so a height of 201 px gives 100 * 3 =
        // 300 px, the same as a height of 200 px.
        int w = h / 2 * 3;
        lp.width = w;
        helper.getView(R.id.iv).setLayoutParams(lp);

        // Only the first image is used, loaded with the "-thumb3" suffix; with no images the view
        // stays hidden.
        helper.getView(R.id.iv).setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(item.getPost_imgs())) {

            int i = 0;
            for (String s : item.getPost_imgs().split(",")) {
                if (i == 0) {
                    helper.getView(R.id.iv).setVisibility(View.VISIBLE);

                    // The suffix is appended to the raw URL, and corners are rounded with radius 6
                    // and margin 0.
                    GlideApp.with(mContext)
                            .load(s + "-thumb3")
                            .placeholder(R.drawable.icon_head_image_default)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0)))
                            .into((ImageView) helper.getView(R.id.iv));
                } else {
                    break;
                }

                i++;
            }

        }

        // The count is converted with String.valueOf because an int passed to setText would be
        // taken as a string resource id.
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));

        // Content rows show keywords as tags, while other rows split the post title into tags
        // instead.
        if(isContent){
            String content = item.getKeywords();
            FlexboxLayout fb = helper.getView(R.id.fbl_content);
            // Tags are cleared first because a recycled holder still holds the tags of the item it
            // showed before.
            fb.removeAllViews();
            if (!TextUtils.isEmpty(content)) {
                updateWords(fb, content);
            }
        }else {
            String content = item.getPost_title();
            FlexboxLayout fb = helper.getView(R.id.fbl_content);
            fb.removeAllViews();
            if (!TextUtils.isEmpty(content)) {
                updateWords(fb, content);
            }
        }

        // Clicks on cv_root reach the host through the adapter's item-child click listener, with
        // the position.
        helper.addOnClickListener(R.id.cv_root);

        //tv_content
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, "");
        } else {
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(getHtml(item.getContent(), tvContent));
        }

    }

    //图片 21:9 base
    private void setView1ImgBase(BaseViewHolder helper, Post item,boolean isContent) {
        if(isContent){
            if (TextUtils.isEmpty(item.getPost_title())) {
                helper.setText(R.id.tv_title, "");
            } else {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(getHtml(item.getPost_title(), tvTitle));
            }
        }

        // The image stays hidden, but keeps its space, until the loop below loads the first URL.
        helper.getView(R.id.iv).setVisibility(View.INVISIBLE);

        // Screen size comes from the default display in pixels.
        Point size = new Point();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        int h;
        int w;


        ViewGroup.LayoutParams lp = helper.getView(R.id.iv).getLayoutParams();

        //屏幕宽度 - 左右边距
        w = (size.x - DensityUtil.dip2px(mContext, 16f) * 2);
        //按屏幕宽度 21:9 取得高度
        h = (size.x / 21 * 9);
        // Example: on a 1080 px screen where dip2px(16) returns 48, the width is 1080 - 96 = 984
        // and the height is 1080 / 21 * 9 = 51 * 9 = 459. The height is computed from the full
        // screen width, not from the reduced width.
        lp.width = w;
        lp.height = h;
        helper.getView(R.id.iv).setLayoutParams(lp);

        // Only the first comma-separated URL is loaded, at full size and without the thumbnail
        // suffix.
        String[] urls = item.getPost_imgs().split(",");
        int i = 0;
        for (String s : urls) {
            if (i == 0) {
                helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(s).placeholder(R.drawable.icon_head_image_default).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.iv));
            } else {
                break;
            }

            i++;
        }

        if(isContent){
            String content = item.getKeywords();
            FlexboxLayout fb = helper.getView(R.id.fbl_content);
            fb.removeAllViews();
            if (!TextUtils.isEmpty(content)) {
                updateWords(fb, content);
            } }else {
            String content = item.getPost_title();
            FlexboxLayout fb = helper.getView(R.id.fbl_content);
            fb.removeAllViews();
            if (!TextUtils.isEmpty(content)) {
                updateWords(fb, content);
            }
        }
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        helper.addOnClickListener(R.id.cv_root);

        //tv_content
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, "");
        } else {
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(getHtml(item.getContent(), tvContent));
        }

    }

    //文本base
    private void setViewTextBase(BaseViewHolder helper, Post item,boolean isContent) {
        // Same title rule as the other builders: only content rows write tv_title.
        if(isContent){
            if (TextUtils.isEmpty(item.getPost_title())) {
                helper.setText(R.id.tv_title, "");
            } else {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(getHtml(item.getPost_title(), tvTitle));
            }
        }

        //tv_content
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, "");
        } else {
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(getHtml(item.getContent(), tvContent));
        }

        // The count is converted with String.valueOf so setText treats it as text rather than as a
        // resource id.
        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));

        if(isContent){
        String content = item.getKeywords();
        FlexboxLayout fb = helper.getView(R.id.fbl_content);
        fb.removeAllViews();
        if (!TextUtils.isEmpty(content)) {
            updateWords(fb, content);
        }}else {
            String content = item.getPost_title();
            FlexboxLayout fb = helper.getView(R.id.fbl_content);
            fb.removeAllViews();
            if (!TextUtils.isEmpty(content)) {
                updateWords(fb, content);
            }
        }

        helper.addOnClickListener(R.id.cv_root);

    }


    //头部设置
    private void setViewHeadBase(BaseViewHolder helper, Post item) {
        // setVisible switches between VISIBLE and INVISIBLE, so the more button keeps its space
        // when hidden, and its click is registered only when it is shown.
        helper.setVisible(R.id.iv_more,item.isShowMore());
        if(item.isShowMore()){

            helper.addOnClickListener(R.id.iv_more);
        }

        // A role above 1 shows both badges and colors the name with colorPrimary; role 1 or lower
        // hides the badges with GONE and uses color_4d.
        helper.getView(R.id.iv_guan).setVisibility(item.getRole() > 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_identification).setVisibility(item.getRole() > 1 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setTextColor(R.id.tv_user_name, mContext.getResources().getColor(item.getRole() > 1 ? R.color.colorPrimary : R.color.color_4d));
        GlideApp.with(mContext).load(item.getHead_img()).circleCrop().placeholder(R.drawable.icon_user_head_placeholder).into((ImageView) helper.getView(R.id.iv_user_head));

        // The avatar and the name are both registered for child clicks. The line after them makes
        // tv_jh VISIBLE only when is_digest equals 1 and GONE otherwise.
        helper.addOnClickListener(R.id.iv_user_head);
        helper.addOnClickListener(R.id.tv_user_name);

        //精华
        helper.setGone(R.id.tv_jh,item.isIs_digest()==1);
    }


    //日记标识
    private void setViewDiaryBase(BaseViewHolder helper, Post item) {
        // The badge depends on post_type being 7, not on the view type that chose this builder, so
        // diary layouts for other post types hide it.
        if(item.getPost_type()==7){
            helper.getView(R.id.tv_rj).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rj_l).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_rj).setVisibility(View.GONE);
            helper.getView(R.id.tv_rj_l).setVisibility(View.GONE);
        }

    }


    /**
     * Adds one tag TextView per comma-separated word, and callers clear the layout before calling.
     * For example, "a,b,c" yields three views, each with a 6 dp right margin. An exception stops
     * the loop and leaves the tags added so far.
     */
    private void updateWords(FlexboxLayout fb, String words) {
        try {
            String[] wordsSplit = words.split(",");


            // A single params object is reused for every tag view in this call.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DensityUtil.dip2px(mContext, 6), 0);


            for (String signleWord : wordsSplit) {
                // Inflating with a null parent drops the layout params of the XML root, which is
                // why params are set explicitly below.
                TextView tvWord = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_headline_tag_text, null);
                tvWord.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvWord.setTextSize(12);
                tvWord.setText(getHtml(signleWord,tvWord));
                tvWord.setLayoutParams(lp);

                fb.addView(tvWord);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On API 24 and later the framework parser runs in legacy mode and textView is not used. Older
     * versions pass a CustomTagHandler built from the view's text colors.
     */
    private CharSequence getHtml(String content, TextView textView){

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(content, null ,new CustomTagHandler(mContext, textView.getTextColors()));
        }
    }
}
