/*
 * Holds one headline post as a plain mutable record of 43 fields. The fields are set either all at
 * once through the full constructor, or one by one through setters after the empty constructor,
 * and are read back through matching getters. The getters and setters do no checks or conversion,
 * so nulls, negative counts and empty strings pass straight through. Flag fields are primitive
 * booleans whose getters use a get prefix rather than is.
 */
package com.belnetec.storage.greendao;

/**
 * 说明：推荐头条实体类
 */
public class HeadlinePost {
    /**
     * This is a boxed Long, so unlike the other numeric fields it can hold null, and it does hold
     * null after the empty constructor.
     */
    private Long id; //GreenDao特有
    /**
     * This is a string identifier kept apart from id; nothing in this class ties the two together
     * or keeps them consistent.
     */
    private String pid;
    private String post_title;
    /**
     * This is a primitive long, so a post built with the empty constructor reads 0 here rather
     * than null; this class does not fix the unit of the value.
     */
    private long post_time;
    private String keywords;
    /**
     * click_count and click_count_base are stored separately; this class never adds them or
     * compares them.
     */
    private int click_count;
    private String post_imgs;
    /**
     * The five is_ flags are independent primitives, so any combination is accepted, such as both
     * is_top and is_banner being true.
     */
    private boolean is_top;
    private boolean is_digest;
    private boolean is_editor;
    private boolean is_public;
    private boolean is_banner;
    private String user_id;
    private String content;
    private int post_type;
    /**
     * This is held as a String rather than a number, so any formatting is kept exactly as given
     * and no arithmetic is done on it here.
     */
    private String winner_price;
    private int reply;
    private int manual_order;
    private String resource_url;
    private String tag_extend_1;
    private int click_count_base;
    private String adv_url;
    private String diary_status;
    private String user_name;
    private String head_img;
    /**
     * user_level, role, level_title, forum_role and header_show are plain ints with no range
     * check, so any int value, including a negative one, is stored.
     */
    private int user_level;
    private String user_progress;
    private int progress_type;
    private int role;
    private int level_title;
    private String category_name;
    private String comment;
    private int good_count;
    private String type_name;
    private String tag_color;
    private String best_reply_content;
    private int forum_role;
    private int header_show;
    /**
     * This is a free-form string; no date parsing or validation happens in this class.
     */
    private String last_menstruation;     //上次月经或者存在孕期相关信息
    private String preparation;      //受孕or试管
    /**
     * It is named without the underscore that the other flags use, so its accessors are getIsRead
     * and setIsRead rather than following the is_ pattern.
     */
    private boolean isRead;   //是否已读
    private String ext1; //扩展字段
    private String ext2;

    /**
     * Takes all 43 values in the same order as the fields and assigns each one unchanged. Many
     * neighbouring parameters share a type; for example, user_name and head_img are both String,
     * and role and level_title are both int. Swapped arguments therefore still compile but put
     * data into the wrong fields.
     */
    public HeadlinePost(Long id, String pid, String post_title, long post_time,
                        String keywords, int click_count, String post_imgs, boolean is_top,
                        boolean is_digest, boolean is_editor, boolean is_public, boolean is_banner,
                        String user_id, String content, int post_type, String winner_price,
                        int reply, int manual_order, String resource_url, String tag_extend_1,
                        int click_count_base, String adv_url, String diary_status, String user_name,
                        String head_img, int user_level, String user_progress, int progress_type,
                        int role, int level_title, String category_name, String comment,
                        int good_count, String type_name, String tag_color, String best_reply_content,
                        int forum_role, int header_show, String last_menstruation, String preparation,
                        boolean isRead, String ext1, String ext2) {
        this.id = id;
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
        this.isRead = isRead;
        this.ext1 = ext1;
        this.ext2 = ext2;
    }

    /**
     * Leaves every reference field null, every int and long at 0 and every boolean false, so
     * callers must set whatever they need before use.
     */
    public HeadlinePost() {
    }

    /**
     * Returns the boxed id; unboxing it into a long before any id has been assigned throws a
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Accepts null, which puts the record back into the state of having no id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPost_title() {
        return this.post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    /**
     * Returns 0 for a post whose time was never set, which callers cannot tell apart from a stored
     * 0.
     */
    public long getPost_time() {
        return this.post_time;
    }

    public void setPost_time(long post_time) {
        this.post_time = post_time;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Only returns the stored value; reading it does not change the count.
     */
    public int getClick_count() {
        return this.click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    /**
     * Returns one String as stored; this class does not split it or check it for multiple images.
     */
    public String getPost_imgs() {
        return this.post_imgs;
    }

    public void setPost_imgs(String post_imgs) {
        this.post_imgs = post_imgs;
    }

    /**
     * Reads the flag with a get prefix, as every boolean getter in this class does.
     */
    public boolean getIs_top() {
        return this.is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public boolean getIs_digest() {
        return this.is_digest;
    }

    public void setIs_digest(boolean is_digest) {
        this.is_digest = is_digest;
    }

    public boolean getIs_editor() {
        return this.is_editor;
    }

    public void setIs_editor(boolean is_editor) {
        this.is_editor = is_editor;
    }

    public boolean getIs_public() {
        return this.is_public;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public boolean getIs_banner() {
        return this.is_banner;
    }

    public void setIs_banner(boolean is_banner) {
        this.is_banner = is_banner;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * post_type is an int with no allowed set of values enforced here, so any number is stored and
     * returned.
     */
    public int getPost_type() {
        return this.post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public String getWinner_price() {
        return this.winner_price;
    }

    public void setWinner_price(String winner_price) {
        this.winner_price = winner_price;
    }

    /**
     * Returns the reply count exactly as it was last set; nothing here keeps it in step with
     * best_reply_content.
     */
    public int getReply() {
        return this.reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    /**
     * manual_order is only stored here; this class does no sorting with it.
     */
    public int getManual_order() {
        return this.manual_order;
    }

    public void setManual_order(int manual_order) {
        this.manual_order = manual_order;
    }

    public String getResource_url() {
        return this.resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getTag_extend_1() {
        return this.tag_extend_1;
    }

    public void setTag_extend_1(String tag_extend_1) {
        this.tag_extend_1 = tag_extend_1;
    }

    public int getClick_count_base() {
        return this.click_count_base;
    }

    public void setClick_count_base(int click_count_base) {
        this.click_count_base = click_count_base;
    }

    public String getAdv_url() {
        return this.adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }

    /**
     * This is a String rather than a boolean or an int, so any text is accepted as a status.
     */
    public String getDiary_status() {
        return this.diary_status;
    }

    public void setDiary_status(String diary_status) {
        this.diary_status = diary_status;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return this.head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getUser_level() {
        return this.user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_progress() {
        return this.user_progress;
    }

    public void setUser_progress(String user_progress) {
        this.user_progress = user_progress;
    }

    public int getProgress_type() {
        return this.progress_type;
    }

    public void setProgress_type(int progress_type) {
        this.progress_type = progress_type;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Although the name suggests text, level_title is an int and is returned as one.
     */
    public int getLevel_title() {
        return this.level_title;
    }

    public void setLevel_title(int level_title) {
        this.level_title = level_title;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * good_count is independent of click_count and reply; no counter here is derived from another.
     */
    public int getGood_count() {
        return this.good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public String getType_name() {
        return this.type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTag_color() {
        return this.tag_color;
    }

    public void setTag_color(String tag_color) {
        this.tag_color = tag_color;
    }

    public String getBest_reply_content() {
        return this.best_reply_content;
    }

    public void setBest_reply_content(String best_reply_content) {
        this.best_reply_content = best_reply_content;
    }

    public int getForum_role() {
        return this.forum_role;
    }

    public void setForum_role(int forum_role) {
        this.forum_role = forum_role;
    }

    public int getHeader_show() {
        return this.header_show;
    }

    public void setHeader_show(int header_show) {
        this.header_show = header_show;
    }

    /**
     * Returns the value exactly as stored; callers must handle null and any date format
     * themselves.
     */
    public String getLast_menstruation() {
        return this.last_menstruation;
    }

    public void setLast_menstruation(String last_menstruation) {
        this.last_menstruation = last_menstruation;
    }

    /**
     * Returns the stored string as it is; this class does not restrict it to a fixed set of
     * values.
     */
    public String getPreparation() {
        return this.preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    /**
     * ext1 and ext2 carry no fixed meaning in this class and are stored as given.
     */
    public String getExt1() {
        return this.ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return this.ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    /**
     * Reads the flag that the full constructor sets from its isRead argument; it is false after
     * the empty constructor.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    /**
     * Overwrites the flag directly; there is no one-way guard, so a read post can be marked unread
     * again.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}
