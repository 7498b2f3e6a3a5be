/*
 * Lazily created singleton that implements ForumDataSource by delegating each of its eight
 * methods, with arguments untouched and in the same order, to the remote source fixed at first
 * creation. Nothing is cached, merged or transformed here: each call results in exactly one call
 * to the remote source. Results reach callers only through the Callback they pass, and the
 * LifecycleTransformer is forwarded as given.
 */
package com.belnetec.yinkai.data.source;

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

public class ForumRepository implements ForumDataSource{
    private ForumDataSource mForumLocalDataSource = null;
    private ForumDataSource mForumRemoteDataSource = null;

    /**
     * Static, so one repository is shared by every caller of getInstance for as long as the class
     * is loaded.
     */
    private static ForumRepository instance;
    private ForumRepository(ForumDataSource mForumLocalDataSource, ForumDataSource mForumRemoteDataSource) {
        this.mForumLocalDataSource = mForumLocalDataSource;
        this.mForumRemoteDataSource = mForumRemoteDataSource;
    }

    /**
     * First call wins: the pair passed then is kept and later pairs are ignored, so passing
     * different sources afterwards has no effect.
     */
    public static ForumRepository getInstance(ForumDataSource mForumLocalDataSource, ForumDataSource mForumRemoteDataSource){
        if(instance == null){
            instance = new ForumRepository(mForumLocalDataSource, mForumRemoteDataSource);
        }
        return instance;
    }

    @Override
    public void getPosts(LifecycleTransformer lifecycleTransformer, GetPostParam param, Callback<ListModel<Post>> callback) {
        // Any request details travel inside the GetPostParam; this layer neither reads nor changes
        // it.
        mForumRemoteDataSource.getPosts(lifecycleTransformer,param,callback);
    }

    @Override
    public void savePost(LifecycleTransformer lifecycleTransformer, SavePostParam param, Callback callback) {
        mForumRemoteDataSource.savePost(lifecycleTransformer,param,callback);
    }

    @Override
    public void getTags(LifecycleTransformer lifecycleTransformer, String user_id, Callback<Tag> callback) {
        mForumRemoteDataSource.getTags(lifecycleTransformer,user_id,callback);
    }

    @Override
    public void getMyDiary(LifecycleTransformer lifecycleTransformer, String page, String user_id, boolean isMonth, Callback<ListModel<Diary>> callback) {
        // page stays a String and isMonth is passed as given; nothing is parsed at this layer.
        mForumRemoteDataSource.getMyDiary(lifecycleTransformer,page,user_id,isMonth,callback);
    }

    @Override
    public void getGreatNews(LifecycleTransformer lifecycleTransformer, String is_banner, Callback<List<GreatNews>> callback) {
        mForumRemoteDataSource.getGreatNews(lifecycleTransformer,is_banner,callback);
    }

    @Override
    public void getConfig(LifecycleTransformer lifecycleTransformer, Callback<ForumConfig> callback) {
        // Needs no arguments beyond the transformer and callback.
        mForumRemoteDataSource.getConfig(lifecycleTransformer, callback);
    }

    @Override
    public void getForum(LifecycleTransformer lifecycleTransformer, String forum_id, Callback<Forum> callback) {
        mForumRemoteDataSource.getForum(lifecycleTransformer,forum_id,callback);
    }

    @Override
    public void addComment(LifecycleTransformer lifecycleTransformer, String reply_pid, String support_lever, String user_id, int is_good, String content, String imgs, Callback callback) {
        // All seven values go through in the same order; is_good is the only int, so a swapped
        // pair of String arguments such as content and imgs would still compile.
        mForumRemoteDataSource.addComment(lifecycleTransformer,reply_pid,support_lever,user_id,is_good,content,imgs,callback);
    }
}
