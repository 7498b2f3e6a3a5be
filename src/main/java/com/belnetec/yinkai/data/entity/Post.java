/*
 * Models one forum post as a flat data holder that a multi-item list adapter can render: the
 * MultiItemEntity contract makes getItemType() the value such an adapter switches on, while
 * post_type is a separate int. The full constructor fills 39 fields in its own parameter order.
 * The no-arg constructor leaves everything at Java defaults, so values then arrive only through
 * setters. Ten fields, among them itemType, collect_id, image_list, isRead and dbPid, have no
 * constructor parameter and must be set separately. Accessors store and return values as given,
 * with no checks and no copies.
 */
package com.belnetec.yinkai.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belnetec.entity.ItemMall;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemType() and post_type are independent: nothing here copies one into the other, so a post
 * built with post_type 2 still reports item type 0 until setItemType is called.
 */
public class Post implements MultiItemEntity {
    /**
     * CUT_OFF_TIME (99) and AD_TYPE_MALL (98) lie outside the 1 to 12 range of the POST_TYPE_
     * values, so all thirteen constants are distinct and can share one int without two names
     * meaning the same number.
     */
    public static final int CUT_OFF_TIME = 99;
    public static final int AD_TYPE_MALL = 98;
    //置顶帖子广告图类型
    public static final int POST_TYPE_banner_post = 1;
    //普通一图帖子类型
    public static final int POST_TYPE_1img = 2;
    /**
     * The values run 1 through 9 and then 11 and 12; no constant here uses 10, so a stored 10
     * matches none of them.
     */
    public static final int POST_TYPE_text = 3;
    public static final int POST_TYPE_wenzhang = 4;
    public static final int POST_TYPE_shipin = 5;
    public static final int POST_TYPE_1img_post = 6;
    public static final int POST_TYPE_riji_1img = 7;
    public static final int POST_TYPE_riji_wenzhang = 8;
    public static final int POST_TYPE_riji_text = 9;
    public static final int POST_TYPE_riji_3img = 11;
    public static final int POST_TYPE_3img_post = 12;

    /**
     * Assigns each argument to the field of the same name and does nothing else. The parameter
     * order is not the field order: manual_order, resource_url and tag_extend_1 follow reply here
     * but are declared much later. Runs of adjacent ints such as is_top through is_banner, or role
     * and level_title, still compile when swapped, so positional callers must follow this
     * signature exactly.
     */
    public Post(String pid, String post_title, long post_time, String keywords, int click_count, String post_imgs,
                int is_top, int is_digest, int is_editor, int is_public, int is_banner, String user_id,
                String content, int post_type, String winner_price, int reply, int manual_order, String resource_url,
                String tag_extend_1, int click_count_base, String adv_url, String diary_status, String user_name,
                String head_img, int user_level, String user_progress, int progress_type, int role, int level_title,
                String category_name, int comment, int good_count, String type_name, String tag_color, String best_reply_content,
                int forum_role, int header_show, String last_menstruation, String preparation) {
        this.pid = pid;
        this.post_title = post_title;
        this.post_time = post_time;
        this.keywords = keywords;
        this.click_count = click_count;
        this.post_imgs = post_imgs;
        this.is_top = is_top;
        this.is_digest = is_digest;
        this.is_editor = is_editor;
        this.is_public = is_public;
        this.is_banner = is_banner;
        this.user_id = user_id;
        this.content = content;
        this.post_type = post_type;
        this.winner_price = winner_price;
        this.reply = reply;
        this.manual_order = manual_order;
        this.resource_url = resource_url;
        this.tag_extend_1 = tag_extend_1;
        this.click_count_base = click_count_base;
        this.adv_url = adv_url;
        this.diary_status = diary_status;
        this.user_name = user_name;
        this.head_img = head_img;
        this.user_level = user_level;
        this.user_progress = user_progress;
        this.progress_type = progress_type;
        this.role = role;
        this.level_title = level_title;
        this.category_name = category_name;
        this.comment = comment;
        this.good_count = good_count;
        this.type_name = type_name;
        this.tag_color = tag_color;
        this.best_reply_content = best_reply_content;
        this.forum_role = forum_role;
        this.header_show = header_show;
        this.last_menstruation = last_menstruation;
        this.preparation = preparation;
    }

    /**
     * Leaves strings and lists null, numbers 0 and booleans false, so getItemType() returns 0
     * until something is set.
     */
    public Post() {
    }

    /**
     * Kept as a String, while dbPid is a separate long; no code here links the two.
     */
    private String pid;
    private String post_title;
    private long post_time;
    private String keywords;
    private int click_count;
    private String post_imgs;
    /**
     * The is_ flags are ints, not booleans, and their isIs_ getters return the raw int, so any
     * value, not just 0 or 1, passes through unchanged.
     */
    private int is_top;
    private int is_digest;
    private int is_editor;
    private int is_public;
    private int is_banner;
    private String user_id;
    private String content;
    private int post_type;
    private String winner_price;
    private int reply;
    private String user_name;
    private String head_img;
    private int user_level;
    private String user_progress;
    private int role;
    private String category_name;
    private int comment;
    private String type_name;
    private String tag_color;
    private String best_reply_content;
    private String adv_url;
    /**
     * Read only by getItemType() and written only by setItemType().
     */
    private int itemType;
    private int header_show;
    private int forum_role;
    private int level_title;
    private String tag_extend_1;
    /**
     * A String, unlike the int counters click_count, reply and good_count, and never set by the
     * full constructor.
     */
    private String news_count;
    private int manual_order;
    private String resource_url;
    /**
     * collect_id and collect_time are filled only through setters; a post made by the full
     * constructor has collect_id null and collect_time 0.
     */
    private String collect_id;
    private long collect_time;
    private int good_count;
    private int click_count_base;
    /**
     * Among the fields from here to the end, only diary_status, progress_type, last_menstruation
     * and preparation come from the full constructor; the rest start as null, false or 0.
     */
    private boolean isShowMore;
    /**
     * Stored by reference: setItemMallList keeps the caller's list and getItemMallList hands back
     * that same object, so a change made through either reference shows up in this post.
     */
    private List<ItemMall> ItemMallList;
    private String my_content;
    /**
     * Declared as ArrayList rather than List, so setImage_list accepts only ArrayList instances;
     * like the mall list, it is stored and returned by reference.
     */
    private ArrayList<String> image_list;
    private String diary_status;
    private int progress_type;
    private String last_menstruation;
    private String preparation;
    private boolean isRead;
    private long dbPid;

    public String getDiary_status() {
        return diary_status;
    }

    public void setDiary_status(String diary_status) {
        this.diary_status = diary_status;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public String getMy_content() {
        return my_content;
    }

    public void setMy_content(String my_content) {
        this.my_content = my_content;
    }

    public List<ItemMall> getItemMallList() {
        return ItemMallList;
    }

    /**
     * Assigns without this. because the lower-case parameter name differs from the upper-case
     * field name.
     */
    public void setItemMallList(List<ItemMall> itemMallList) {
        ItemMallList = itemMallList;
    }

    /**
     * The boolean accessors follow the is/set pattern (isShowMore/setShowMore, isRead/setRead), so
     * a JavaBeans reader sees properties named showMore and read.
     */
    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    /**
     * The only writer of itemType; call it before the post reaches an adapter that switches on
     * getItemType(), or that method reports 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public long getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(long collect_time) {
        this.collect_time = collect_time;
    }

    public int getManual_order() {
        return manual_order;
    }

    public void setManual_order(int manual_order) {
        this.manual_order = manual_order;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public long getPost_time() {
        return post_time;
    }

    public void setPost_time(long post_time) {
        this.post_time = post_time;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public String getPost_imgs() {
        return post_imgs;
    }

    public void setPost_imgs(String post_imgs) {
        this.post_imgs = post_imgs;
    }

    /**
     * Returns the stored int as is; despite the is prefix it is not a boolean, so callers test it
     * against a value, and the same holds for isIs_digest, isIs_editor, isIs_public and
     * isIs_banner below.
     */
    public int isIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int isIs_digest() {
        return is_digest;
    }

    public void setIs_digest(int is_digest) {
        this.is_digest = is_digest;
    }

    public int isIs_editor() {
        return is_editor;
    }

    public void setIs_editor(int is_editor) {
        this.is_editor = is_editor;
    }

    public int isIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public int isIs_banner() {
        return is_banner;
    }

    public void setIs_banner(int is_banner) {
        this.is_banner = is_banner;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Changing post_type leaves getItemType() untouched; set both when the row kind should follow
     * the post kind.
     */
    public int getPost_type() {
        return post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public String getWinner_price() {
        return winner_price;
    }

    public void setWinner_price(String winner_price) {
        this.winner_price = winner_price;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_progress() {
        return user_progress;
    }

    public void setUser_progress(String user_progress) {
        this.user_progress = user_progress;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTag_color() {
        return tag_color;
    }

    public void setTag_color(String tag_color) {
        this.tag_color = tag_color;
    }

    public String getBest_reply_content() {
        return best_reply_content;
    }

    public void setBest_reply_content(String best_reply_content) {
        this.best_reply_content = best_reply_content;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }

    /**
     * Satisfies MultiItemEntity by returning the stored itemType unchanged, with no fallback to
     * post_type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getHeader_show() {
        return header_show;
    }

    public void setHeader_show(int header_show) {
        this.header_show = header_show;
    }

    public int getForum_role() {
        return forum_role;
    }

    public void setForum_role(int forum_role) {
        this.forum_role = forum_role;
    }

    public int getLevel_title() {
        return level_title;
    }

    public void setLevel_title(int level_title) {
        this.level_title = level_title;
    }

    public String getTag_extend_1() {
        return tag_extend_1;
    }

    public void setTag_extend_1(String tag_extend_1) {
        this.tag_extend_1 = tag_extend_1;
    }

    public String getNews_count() {
        return news_count;
    }

    public void setNews_count(String news_count) {
        this.news_count = news_count;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    /**
     * click_count_base is kept apart from click_count; no method here combines the two.
     */
    public int getClick_count_base() {
        return click_count_base;
    }

    public void setClick_count_base(int click_count_base) {
        this.click_count_base = click_count_base;
    }

    public int getProgress_type() {
        return progress_type;
    }

    public void setProgress_type(int progress_type) {
        this.progress_type = progress_type;
    }

    public String getLast_menstruation() {
        return last_menstruation;
    }

    public void setLast_menstruation(String last_menstruation) {
        this.last_menstruation = last_menstruation;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    /**
     * Set only by setRead or left false; neither constructor touches it.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Defaults to 0 until setDbPid is called and is independent of the String pid.
     */
    public long getDbPid() {
        return dbPid;
    }

    public void setDbPid(long dbPid) {
        this.dbPid = dbPid;
    }
}
