/*
 * Feeds the home headline list from a list of Post objects and turns each post into one of ten row
 * styles. getItemViewType sorts a post into a style by its post_type, banner flag, image list and
 * head image. onCreateViewHolder inflates the matching layout into the shared ViewHolderAll, and
 * onBindViewHolder hands the row to a per-style binder. The binders combine a few base routines
 * (picture on top, article, text, header, diary marker) that fill the views and attach click
 * handlers. Clicks go to the HeadlineClickListener given through setOnItemClickListener, which
 * stays null until that call.
 */
package com.belnetec.fragment.adapter.main;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.entity.ItemMall;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: 首页头条Adapter
 *
 */

public class MainAdapter_Headline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder. All three places must agree, and the values must stay distinct.
     */
    private static final int POST_TYPE_banner_post = 1;   //一图banner
    private static final int POST_TYPE_1img = 2;     //一图
    private static final int POST_TYPE_text = 3;         //文字
    private static final int POST_TYPE_wenzhang = 4;     //文章
    private static final int POST_TYPE_shipin = 5;       //视频
    private static final int POST_TYPE_1img_post = 6;    //一图post
    private static final int POST_TYPE_riji_1img = 7;     //日记banner
    private static final int POST_TYPE_riji_wenzhang = 8;     //日记左文右图
    private static final int POST_TYPE_riji_text = 9;         //日记文字


    private static final int AD_TYPE_MALL = 10;         //广告

    /**
     * Used for inflating rows, reading colors and starting Glide loads.
     */
    private Context context;
    /**
     * Kept by reference rather than copied, so changes the owner makes to this list show up here
     * once the adapter is notified.
     */
    private List<Post> listItem;
    /**
     * Null until setOnItemClickListener is called. Handlers read this field at click time, so a
     * listener set after binding still takes effect.
     */
    private HeadlineClickListener headlineClickListener;
    /**
     * Screen size in pixels, read once at construction. setView1ImgBase uses it to size the top
     * picture.
     */
    private Point screenSize;


    public MainAdapter_Headline(Context context, List<Post> listItem) {
        // Fills screenSize with the default display's width and height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        this.context = context;
        this.listItem = listItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates the layout for one value from getItemViewType. POST_TYPE_text and
        // any unmatched type fall through to the plain text layout at the end.
        if (viewType == POST_TYPE_1img) {
            //一张图样式
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_1img, parent, false));
        } else if (viewType == POST_TYPE_wenzhang) {
            //文章样式
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_article, parent, false));
        } else if (viewType == POST_TYPE_1img_post) {
            //一图post
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_1img_post, parent, false));
        } else if (viewType == POST_TYPE_shipin) {
            //视频
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_shipin, parent, false));
        } else if (viewType == POST_TYPE_banner_post) {
            //banner
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_banner_post, parent, false));
        } else if (viewType == POST_TYPE_riji_1img) {
            //日记banner
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_banner_riji, parent, false));
        } else if (viewType == POST_TYPE_riji_wenzhang) {
            //日记左文右图
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_1img_riji, parent, false));
        }else if (viewType == POST_TYPE_riji_text) {
            //日记文字
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_riji_text, parent, false));
        } else if (viewType == AD_TYPE_MALL) {
            //广告 - MALL样式
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_ad_mall, parent, false));
        } else {
            //文字样式
            return new ViewHolderAll(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast cannot fail, because every branch of onCreateViewHolder returns a
        // ViewHolderAll.
        ViewHolderAll viewHolderAll = (ViewHolderAll) holder;


        // Recomputes the same classification used at creation, so for an unchanged post the binder
        // always fits the inflated layout.
        if (getItemViewType(position) == POST_TYPE_1img) {
            //一张图样式
            setViewHolder1Img(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_wenzhang) {
            //文章样式
            setViewHolderArticle(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_1img_post) {
            //一图post
            setViewHolder1ImgPost(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_shipin) {
            //视频
            setViewHolderShipin(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_banner_post) {
            //banner post
            setViewHolderBannerPost(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_riji_1img) {
            //日记banner
            setViewHolderBannerRiji(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_riji_wenzhang) {
            //日记 左文右图
            setViewHolder1imgRiji(viewHolderAll, position);
        } else if (getItemViewType(position) == POST_TYPE_riji_text) {
            //日记 文字
            setViewHolderRijiText(viewHolderAll, position);
        } else if (getItemViewType(position) == AD_TYPE_MALL) {
            //广告 Mall样式
            setViewAdMall(viewHolderAll, position);
        } else {
            //文字样式
            setViewHolderText(viewHolderAll, position);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return listItem.size();
    }

    /**
     * Replaces any earlier listener. Passing null leaves clicks unhandled wherever the handler
     * checks for null.
     */
    public void setOnItemClickListener(HeadlineClickListener headlineClickListener) {
        this.headlineClickListener = headlineClickListener;
    }

    /**
     * 解析话题词
     */
    private void updateWords(FlexboxLayout fbl, String words) {
        // Any exception while building tags is printed and stops the loop. Tags already added stay
        // in the layout.
        try {
            String[] wordList = words.split(",");
            // One params object is shared by every tag, giving each a 6dp right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil.dip2px(context, 6), 0);

            for (String one : wordList) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_headline_tag_text, null);
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv.setTextSize(12);
                // The tag "其他" is still added, as an empty TextView, so it keeps its slot and
                // margin.
                if ("其他".equals(one)) {
                    tv.setText("");
                } else {
                    // Tags longer than six characters are cut. For example, "abcdefgh" becomes
                    // "abcdef...".
                    if (one != null && one.length() > 6) {
                        tv.setText(one.substring(0, 6) + "...");
                    } else {
                        tv.setText(one);
                    }

                }
                tv.setLayoutParams(params);
                // Only appends views. Every caller clears fbl_content first so that recycled rows
                // don't pile up tags.
                fbl.addView(tv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: post_type 2 with images, is_banner 1 and an empty head image gives
        // POST_TYPE_1img. The same post with a head image gives POST_TYPE_banner_post.
        Post post = listItem.get(position);
        switch (post.getPost_type()) {
            case 0:
                // post_type 0 ignores images: banner posts get the one-picture style, all others
                // get the article style.
                if (post.isIs_banner() == 1) {
                    return POST_TYPE_1img;
                } else {
                    return POST_TYPE_wenzhang;
                }
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                // Checked before the banner flag, so a post without images is shown as text even
                // when it is a banner.
                if (TextUtils.isEmpty(post.getPost_imgs())) {
                    //没有图片
                    return POST_TYPE_text;
                }
                // Among posts with images, the banner flag and the presence of a head image choose
                // between the two banner styles. Non-banner posts get the one-picture post style.
                if (post.isIs_banner() == 1 && TextUtils.isEmpty(post.getHead_img())) {
                    //一图无post banner
                    return POST_TYPE_1img;
                } else if (post.isIs_banner() == 1 && !TextUtils.isEmpty(post.getHead_img())) {
                    //一图有post banner
                    return POST_TYPE_banner_post;
                } else {
                    //一图有post
                    return POST_TYPE_1img_post;
                }
            case 3:
                //视频
                return POST_TYPE_shipin;

            // The banner flag is checked before images here. A banner diary therefore gets the
            // picture-on-top layout even when post_imgs is empty.
            case 7:
                //日记
                if (post.isIs_banner() == 1) {
                    //banner日记
                    return POST_TYPE_riji_1img;
                } else if (TextUtils.isEmpty(post.getPost_imgs())) {
                    //没有图片
                    return POST_TYPE_riji_text;
                } else {
                    //左文右图日记
                    return POST_TYPE_riji_wenzhang;
                }


            // post_type 98 marks a row of mall goods.
            case 98:
                //广告
                return AD_TYPE_MALL;
        }


        // Any post_type not listed above is shown as text.
        return POST_TYPE_text;
    }


    //广告 Mall样式
    private void setViewAdMall(ViewHolderAll holder, int position) {
        // Builds a horizontal row of goods cells inside ll_mall, one cell per ItemMall in the
        // post.
        Post post = listItem.get(position);
        // Recycled holders still hold the previous post's cells, so they are removed before
        // rebuilding.
        holder.ll_mall.removeAllViews();  //列表的内容

        //设置布局约束
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 140), DensityUtil.dip2px(context, 140));
        //设置外边距
        params.setMargins(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));

        // getItemMallList must not return null. An empty list leaves the row with no cells.
        for (ItemMall mall : post.getItemMallList()) {
            View childView = LayoutInflater.from(context).inflate(R.layout.item_ad_mall, null);
            childView.setLayoutParams(params);

            TextView tvPrice1 = childView.findViewById(R.id.tv_price1);
            TextView tvPrice2 = childView.findViewById(R.id.tv_price2);
            ImageView iv = childView.findViewById(R.id.iv);
            TextView tvTag = childView.findViewById(R.id.tv_tag);
            View tvMore = childView.findViewById(R.id.tv_more);


            // An item with an empty goods_id becomes a "see more" cell. It hides the picture, tag
            // and prices and shows only the more label.
            if (TextUtils.isEmpty(mall.getGoods_id())) {
                //查看更多
                iv.setVisibility(View.GONE);
                tvTag.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvPrice1.setVisibility(View.GONE);
                tvPrice2.setVisibility(View.GONE);

            } else {
                tvPrice1.setVisibility(View.VISIBLE);
                tvPrice2.setVisibility(View.VISIBLE);

                tvPrice1.setText("¥" + mall.getPrices());
                tvPrice2.setText("¥" + mall.getOld_prices());
                // Strikes through the old price so it reads as the price before the discount.
                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

                iv.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);

                tvTag.setText(mall.getTags());

                // Loads the goods picture center-cropped, with the default image shown until it
                // arrives.
                GlideApp.with(context)
                        .load(mall.getMain_picture())
                        .centerCrop()
                        .placeholder(R.drawable.icon_head_image_default)
                        .into(iv);
            }

            // Checks goods_id again at click time, so a "see more" cell opens the goods list and a
            // goods cell opens that item's detail.
            childView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (TextUtils.isEmpty(mall.getGoods_id())) {
                        //查看更多
                        headlineClickListener.gotoGoodsList();
                    } else {
                        //商品详情
                        headlineClickListener.gotoGoodsDetail(mall.getGoods_id(), mall.getGoods_name());
                    }
                }
            });

            // Adds each cell in list order.
            holder.ll_mall.addView(childView);

        }

    }

    /**
     * banner 日记
     */
    private void setViewHolderBannerRiji(ViewHolderAll holder, int position) {
        // Passing false leaves tv_title untouched and uses the post title as the source of the tag
        // chips.
        setView1ImgBase(holder, position, false);
        setViewHeadBase(holder, position);
        setViewDiaryBase(holder, position);
    }

    /**
     * 日记 1img
     */
    private void setViewHolder1imgRiji(ViewHolderAll holder, int position) {
        // Article layout without a title line. The diary marker and header are applied afterwards.
        setViewArticleBase(holder, position, false);
        setViewDiaryBase(holder, position);
        setViewHeadBase(holder, position);
    }


    /**
     * 日记 文字
     */
    private void setViewHolderRijiText(ViewHolderAll holder, int position) {
        // Text layout without a title line. The title feeds the tag chips instead.
        setViewTextBase(holder, position, false);
        setViewHeadBase(holder, position);
        setViewDiaryBase(holder, position);
    }

    /**
     * Picture on top plus the header. This style is chosen only when a head image exists.
     */
    private void setViewHolderBannerPost(ViewHolderAll holder, int position) {
        setView1ImgBase(holder, position, true);
        setViewHeadBase(holder, position);
    }


    /**
     * The order matters. setView1ImgBase installs a post-detail click on cv_root, and the listener
     * set below replaces it, so a tap on a video row opens the video detail.
     */
    private void setViewHolderShipin(ViewHolderAll holder, int position) {
        setViewHeadBase(holder, position);
        //视频类型
        setView1ImgBase(holder, position, true);
        holder.cv_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (headlineClickListener != null) {
                    headlineClickListener.gotoVideoDetail(listItem.get(position).getPid(),
                            listItem.get(position).getResource_url(),
                            listItem.get(position).getPost_title(),
                            listItem.get(position).getPost_imgs(),
                            listItem.get(position).getPost_time(),
                            listItem.get(position).getClick_count(),
                            listItem.get(position).getComment()
                    );
                }

            }
        });
    }

    /**
     * Header first, then the article body with its title shown.
     */
    private void setViewHolderArticle(ViewHolderAll holder, int position) {
        //文章类型
        setViewHeadBase(holder, position);
        setViewArticleBase(holder, position, true);
    }

    /**
     * 设置文字
     */
    private void setViewHolderText(ViewHolderAll holder, int position) {
        //文字类型
        setViewTextBase(holder, position, true);
        // The header is applied after the text body. Neither step touches the other's views.
        setViewHeadBase(holder, position);
    }

    /**
     * 一张图post
     */
    private void setViewHolder1ImgPost(ViewHolderAll holder, int position) {
        //一张图post
        setViewArticleBase(holder, position, true);
        // One-picture post rows reuse the article layout routine with the title shown.
        setViewHeadBase(holder, position);
    }

    private void setViewHolder1Img(ViewHolderAll holder, final int position) {
        //一张图
        setViewHeadBase(holder, position);
        // Banner rows without a head image. The header follows header_show.
        setView1ImgBase(holder, position, true);
    }

    /**
     * 设置文章类型基础页面
     */
    private void setViewArticleBase(ViewHolderAll holder, final int position, boolean isShowTitle) {
        // With isShowTitle false, tv_title keeps whatever text the inflated or recycled view
        // already has.
        if (isShowTitle) {
            holder.tv_title.setText(listItem.get(position).getPost_title());
        }

        //图片部分
        ViewGroup.LayoutParams layoutParams = holder.iv.getLayoutParams();
        // Makes the picture 3:2 from its layout height, using integer math. For example, a height
        // of 100 gives 100/2*3 = 150, and 101 also gives 150.
        layoutParams.width = layoutParams.height / 2 * 3;
        holder.iv.setLayoutParams(layoutParams);
        // Only the first comma-separated URL is used; the loop breaks at the second one.
        String[] split = listItem.get(position).getPost_imgs().split(",");

        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                holder.iv.setVisibility(View.VISIBLE);
                // The "-thumb3" suffix is added to the URL here, while setView1ImgBase loads the
                // URL unchanged.
                GlideApp.with(context).load(split[i] + "-thumb3")
                        .placeholder(R.drawable.icon_head_image_default)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0)))
                        .into(holder.iv);
            } else {
                break;
            }
        }
        //阅读数量部分
        holder.tv_read_count.setText(String.valueOf(listItem.get(position).getClick_count()));
        //标签部分
        if (isShowTitle) {
            // Rows with a title show the post keywords as tags.
            String keywords = listItem.get(position).getKeywords();
            holder.fbl_content.removeAllViews();
            if (!TextUtils.isEmpty(keywords)) updateWords(holder.fbl_content, keywords);
        } else {
            // Rows without a title split the title itself on commas to make the tags.
            String keywords = listItem.get(position).getPost_title();
            holder.fbl_content.removeAllViews();
            if (!TextUtils.isEmpty(keywords)) updateWords(holder.fbl_content, keywords);
        }


        // Reads the list with the position captured at bind time when the tap happens.
        holder.cv_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (headlineClickListener != null) {
                    //跳转到帖子详情页
                    headlineClickListener.gotoPostDetail(listItem.get(position).getPid(), listItem.get(position).getPost_title());
                }
            }
        });
        // tv_content is filled last, after the click handler is in place.
        holder.tv_content.setText(listItem.get(position).getContent());
    }


    //图在上
    private void setView1ImgBase(ViewHolderAll holder, final int position, boolean isShowTitle) {
        if (isShowTitle) {
            holder.tv_title.setText(listItem.get(position).getPost_title());
        }
        // Starts hidden so that a recycled row doesn't show its old picture. It becomes visible
        // again once the first URL starts loading.
        holder.iv.setVisibility(View.INVISIBLE);
        //图片部分
        ViewGroup.LayoutParams layoutParams = holder.iv.getLayoutParams();
        // Full screen width minus a 16dp margin on each side.
        layoutParams.width = screenSize.x - DensityUtil.dip2px(context, 16) * 2;
        // Height is about 9/21 of the screen width, in integer math. For example, a width of 1080
        // gives 1080/21 = 51, and 51*9 = 459.
        layoutParams.height = screenSize.x / 21 * 9;
        holder.iv.setLayoutParams(layoutParams);
        // An empty string still splits into one empty element, so the picture is made visible and
        // a load of "" is requested. The string must not be null.
        String[] split = listItem.get(position).getPost_imgs().split(",");

        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                holder.iv.setVisibility(View.VISIBLE);
                // Loads the first URL as is, with rounded corners and a crossfade.
                GlideApp.with(context).load(split[i])
                        .placeholder(R.drawable.icon_head_image_default)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0)))
                        .into(holder.iv);
            } else {
                break;
            }
        }
        //标签部分
        if (isShowTitle) {
            String keywords = listItem.get(position).getKeywords();
            holder.fbl_content.removeAllViews();
            if (!TextUtils.isEmpty(keywords)) updateWords(holder.fbl_content, keywords);
        } else {
            String keywords = listItem.get(position).getPost_title();
            holder.fbl_content.removeAllViews();
            if (!TextUtils.isEmpty(keywords)) updateWords(holder.fbl_content, keywords);
        }


        //阅读数量部分
        holder.tv_read_count.setText(String.valueOf(listItem.get(position).getClick_count()));
        holder.cv_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (headlineClickListener != null) {
                    //跳转到帖子详情页
                    headlineClickListener.gotoPostDetail(listItem.get(position).getPid(), listItem.get(position).getPost_title());
                }
            }
        });
        holder.tv_content.setText(listItem.get(position).getContent());
    }


    /**
     * 设置文字类型基础页面
     */
    private void setViewTextBase(ViewHolderAll holder, final int position, boolean isShowTitle) {
        // Text rows have no picture, so only the text, the read count and the tags are set.
        if (isShowTitle) {
            holder.tv_title.setText(listItem.get(position).getPost_title());
        }
        // The content and click count are set whether or not the title is shown.
        holder.tv_content.setText(listItem.get(position).getContent());
        holder.tv_read_count.setText(String.valueOf(listItem.get(position).getClick_count()));
        //标签部分
        if (isShowTitle) {
            String keywords = listItem.get(position).getKeywords();
            holder.fbl_content.removeAllViews();
            if (!TextUtils.isEmpty(keywords)) updateWords(holder.fbl_content, keywords);
        } else {
            String keywords = listItem.get(position).getPost_title();
            holder.fbl_content.removeAllViews();
            if (!TextUtils.isEmpty(keywords)) updateWords(holder.fbl_content, keywords);
        }

        holder.cv_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (headlineClickListener != null) {
                    //跳转到帖子详情页
                    headlineClickListener.gotoPostDetail(listItem.get(position).getPid(), listItem.get(position).getPost_title());
                }
            }
        });
    }


    /**
     * 头部的基础设置
     */
    private void setViewHeadBase(ViewHolderAll holder, final int position) {
        // header_show 0 hides the whole author header. Any other value shows it.
        if (listItem.get(position).getHeader_show() == 0) {
            //隐藏头
            holder.iv_guan.setVisibility(View.GONE);
            holder.iv_identification.setVisibility(View.GONE); //身份标记
            holder.tv_user_name.setVisibility(View.GONE);
            holder.iv_user_head.setVisibility(View.GONE);
        } else {
            //显示头
            holder.iv_guan.setVisibility(View.VISIBLE);
            holder.iv_identification.setVisibility(View.VISIBLE); //身份标记
            holder.tv_user_name.setVisibility(View.VISIBLE);
            holder.iv_user_head.setVisibility(View.VISIBLE);

            // A role above 1 shows the identification badge and colors the name with the primary
            // color. Lower roles get the grey color.
            holder.iv_guan.setVisibility(listItem.get(position).getRole() > 1 ? View.VISIBLE : View.GONE);   //作者 标签
            holder.iv_identification.setVisibility(listItem.get(position).getRole() > 1 ? View.VISIBLE : View.GONE); //身份标记
            holder.tv_user_name.setText(listItem.get(position).getUser_name());    //用户名称
            //名称颜色
            holder.tv_user_name.setTextColor(context.getResources().getColor(listItem.get(position).getRole() > 1 ? R.color.colorPrimary : R.color.color_4d));
            // Circle-cropped avatar, with the default placeholder shown while loading.
            GlideApp.with(context).load(listItem.get(position).getHead_img()).circleCrop().placeholder(R.drawable.icon_user_head_placeholder).into(holder.iv_user_head); //头像


            // Both the avatar and the name open the same user page, using the user_id read at
            // click time.
            holder.iv_user_head.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (headlineClickListener != null) {
                        headlineClickListener.gotoUserInfoDetail(listItem.get(position).getUser_id());
                    }

                }
            });


            //用户名跳转
            holder.tv_user_name.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (headlineClickListener != null) {
                        headlineClickListener.gotoUserInfoDetail(listItem.get(position).getUser_id());
                    }
                }
            });


        }
        holder.iv_guan.setVisibility(View.GONE);
    }


    /**
     * 设置日记View
     */
    private void setViewDiaryBase(ViewHolderAll holder, int position) {
        // Shows the two diary markers only for post_type 7 and hides them on every other row.
        if (listItem.get(position).getPost_type() == 7) {
            //日记
            holder.tv_rj.setVisibility(View.VISIBLE);
            holder.tv_rj_l.setVisibility(View.VISIBLE);
        } else {
            holder.tv_rj.setVisibility(View.GONE);
            holder.tv_rj_l.setVisibility(View.GONE);
        }
    }


    /**
     * One holder for every layout. findViewById returns null for any id the inflated layout lacks,
     * so each binder must only touch views that its layout provides.
     */
    public class ViewHolderAll extends RecyclerView.ViewHolder {
        View root;

        CardView cv_root;
        ImageView iv_user_head; //头像
        ImageView iv_identification; //身份标记
        ImageView iv_guan; //作者 标签
        TextView tv_user_name;

        ImageView iv;
        TextView tv_title;
        TextView tv_content;
        TextView tv_read_count;
        FlexboxLayout fbl_content;
        TextView tv_rj; //日记 标识
        TextView tv_rj_l; //日记 标识

        LinearLayout ll_mall_title;
        LinearLayout ll_mall;

        /**
         * Looks up every view once, when the holder is created, so binding never searches the
         * layout again.
         */
        public ViewHolderAll(@NonNull View itemView) {
            super(itemView);
            cv_root = itemView.findViewById(R.id.cv_root);
            iv_user_head = itemView.findViewById(R.id.iv_user_head); //头像
            iv_identification = itemView.findViewById(R.id.iv_identification); //身份标记
            iv_guan = itemView.findViewById(R.id.iv_guan); //作者 标签
            tv_user_name = itemView.findViewById(R.id.tv_user_name);

            iv = itemView.findViewById(R.id.iv);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_read_count = itemView.findViewById(R.id.tv_read_count);
            fbl_content = itemView.findViewById(R.id.fbl_content);
            tv_rj = itemView.findViewById(R.id.tv_rj);
            tv_rj_l = itemView.findViewById(R.id.tv_rj_l);

            ll_mall_title = itemView.findViewById(R.id.ll_mall_title);
            ll_mall = itemView.findViewById(R.id.ll_mall);
        }
    }

    /**
     * Callbacks the host implements to navigate from post, video, user and goods clicks.
     */
    public interface HeadlineClickListener {
        void gotoPostDetail(String pid, String postTitle);

        /**
         * Carries everything the video screen needs, so it can open without fetching the post
         * first.
         */
        void gotoVideoDetail(String pid, String resourceUrl, String postTitle, String postImgs, long post_time, int click_count, int comment);

        void gotoUserInfoDetail(String user_id);

        void gotoGoodsList();

        void gotoGoodsDetail(String goods_id, String goodsName);
    }
}
