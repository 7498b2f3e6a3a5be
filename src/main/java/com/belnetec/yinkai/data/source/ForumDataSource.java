/*
 * Contract for forum data: fetching posts, tags, diaries, news, config and a single forum, and
 * writing posts and comments. Each method returns void, takes the caller's LifecycleTransformer
 * first and reports through a Callback.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Diary;
import com.belnetec.yinkai.data.entity.Forum;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.data.entity.GreatNews;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.data.entity.Tag;
import com.belnetec.yinkai.httputils.requestparam.GetPostParam;
import com.belnetec.yinkai.httputils.requestparam.SavePostParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface ForumDataSource extends BaseDataSource{
    void getPosts(LifecycleTransformer lifecycleTransformer, GetPostParam param, Callback<ListModel<Post>> callback);

    /**
     * savePost and addComment take a raw Callback, so no result type is declared for them.
     */
    void savePost(LifecycleTransformer lifecycleTransformer, SavePostParam param, Callback callback);

    void getTags(LifecycleTransformer lifecycleTransformer,String user_id,Callback<Tag> callback);

    /**
     * page is a String, not an int, and isMonth is the only boolean parameter in this interface.
     */
    void getMyDiary(LifecycleTransformer lifecycleTransformer,String page,String user_id,boolean isMonth,Callback<ListModel<Diary>> callback);

    void getGreatNews(LifecycleTransformer lifecycleTransformer,String is_banner,Callback<List<GreatNews>> callback);

    void getConfig(LifecycleTransformer lifecycleTransformer,Callback<ForumConfig> callback);

    void getForum(LifecycleTransformer lifecycleTransformer,String forum_id,Callback<Forum> callback);

    void addComment(LifecycleTransformer lifecycleTransformer,String reply_pid,String support_lever,String user_id,int is_good,String content,String imgs,Callback callback);
}
