/*
 * Implements the forum data source interface locally behind a lazily built singleton. Callers go
 * through getInstance, which stores the first Context it receives; the constructor is private, so
 * no second instance can be made from outside. Every interface method takes a LifecycleTransformer
 * as its first argument and a BaseDataSource.Callback as its last. Where the callback has a type
 * parameter, it names the result the interface declares, for example ListModel<Post> for getPosts.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Diary;
import com.belnetec.yinkai.data.entity.Forum;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.data.entity.GreatNews;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.data.entity.Tag;
import com.belnetec.yinkai.data.source.ForumDataSource;
import com.belnetec.yinkai.httputils.requestparam.GetPostParam;
import com.belnetec.yinkai.httputils.requestparam.SavePostParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * @des 论坛--本地数据源
 */
public class ForumLocalDataSource implements ForumDataSource {
    private Context context;
    private static ForumLocalDataSource instance;

    /**
     * Private so that getInstance is the only way to build the object.
     */
    private ForumLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * The null check makes creation happen once; the Context passed on later calls is discarded,
     * so the instance keeps whatever Context arrived first.
     */
    public static ForumLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new ForumLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getConfig(LifecycleTransformer lifecycle, BaseDataSource.Callback<ForumConfig> callback) {

    }

    @Override
    public void getForum(LifecycleTransformer lifecycle, String forumType, BaseDataSource.Callback<Forum> callback) {

    }

    @Override
    public void getTags(LifecycleTransformer lifecycle, String forumType, BaseDataSource.Callback<Tag> callback) {

    }

    @Override
    public void savePost(LifecycleTransformer lifecycle, SavePostParam savePostParam, BaseDataSource.Callback callback) {

    }

    @Override
    public void getPosts(LifecycleTransformer lifecycle, GetPostParam getPostParam, BaseDataSource.Callback<ListModel<Post>> callback) {

    }

    @Override
    public void getGreatNews(LifecycleTransformer lifecycle, String postId, BaseDataSource.Callback<List<GreatNews>> callback) {

    }

    @Override
    public void addComment(LifecycleTransformer lifecycle, String postId, String forumType, String replyType, int page, String content, String parentId, BaseDataSource.Callback callback) {

    }

    @Override
    public void getMyDiary(LifecycleTransformer lifecycle, String currentDate, String token, boolean isEncrypt, BaseDataSource.Callback<ListModel<Diary>> callback) {

    }
}
