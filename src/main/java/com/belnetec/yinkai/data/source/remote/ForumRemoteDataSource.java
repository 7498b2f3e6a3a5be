/*
 * Wraps the forum requests of ForumService: post lists, post saving, tags, diary lists, GreatNews
 * lists, forum config, a single forum and comment posting. Each method builds its request from
 * ForumService and hands it, with the stored context and the caller's LifecycleTransformer, to
 * RetrofitUtil.call. It then relays the outcome to a BaseDataSource callback. Success results are
 * cast to Result and failures pass their code and message through unchanged, so the caller handles
 * errors. The single instance is created on the first getInstance call and keeps that call's
 * context.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Diary;
import com.belnetec.yinkai.data.entity.Forum;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.data.entity.GreatNews;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.data.entity.Tag;
import com.belnetec.yinkai.data.source.ForumDataSource;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestparam.GetPostParam;
import com.belnetec.yinkai.httputils.requestparam.SavePostParam;
import com.belnetec.yinkai.httputils.requestservice.ForumService;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class ForumRemoteDataSource implements ForumDataSource {

    /**
     * Context handed to every RetrofitUtil.call; set once, when the single instance is built.
     */
    private Context context;

    /**
     * Service interface class passed to create on each request; create is called again for every
     * request rather than its result being kept in a field.
     */
    private Class<ForumService> forumServiceClass = ForumService.class;

    private static ForumRemoteDataSource instance;

    private ForumRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance regardless of the context they pass.
     */
    public static ForumRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new ForumRemoteDataSource(context);
        return instance;
    }

    @Override
    public void getPosts(LifecycleTransformer lifecycle, GetPostParam param, final BaseDataSource.Callback<ListModel<Post>> callback) {
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).getPosts(param),
                new RetrofitUtil.Callback<ListModel<Post>>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<ListModel<Post>> result) {
                        // Here the cast keeps the generic type Result<ListModel<Post>>, which
                        // matches the callback's type; it is still unchecked and succeeds only
                        // when the delivered object is a Result.
                        callback.onSuccess((Result<ListModel<Post>>) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures keep the code and message from RetrofitUtil, so the caller sees
                        // the same values.
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void savePost(LifecycleTransformer lifecycle, SavePostParam param, final BaseDataSource.Callback callback) {
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).savePost(param),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getTags(LifecycleTransformer lifecycle, String forum, final BaseDataSource.Callback<Tag> callback) {
        // The callback type is a single Tag rather than a list.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).getTags(forum),
                new RetrofitUtil.Callback<Tag>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<Tag> result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getMyDiary(LifecycleTransformer lifecycle, String forum, String type, boolean next,
                           final BaseDataSource.Callback<ListModel<Diary>> callback) {
        // next is passed straight to getMyDiary with forum and type, and no state is kept between
        // calls, so the caller sets the flag for each request.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).getMyDiary(forum, type, next),
                new RetrofitUtil.Callback<ListModel<Diary>>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<ListModel<Diary>> result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getGreatNews(LifecycleTransformer lifecycle, String algebra, final BaseDataSource.Callback<List<GreatNews>> callback) {
        // algebra is forwarded as the only query value.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).getGreatNews(algebra),
                new RetrofitUtil.Callback<List<GreatNews>>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<List<GreatNews>> result) {
                        // The List<GreatNews> payload goes on through the raw Result cast, so the
                        // list is neither inspected nor checked for emptiness here, unlike the
                        // wrapping in IndexRemoteDataSource.getBirthTips.
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getConfig(LifecycleTransformer lifecycle, final BaseDataSource.Callback<ForumConfig> callback) {
        // Takes no query values besides the lifecycle and callback; the config comes back through
        // the same raw Result cast.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).getConfig(),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getForum(LifecycleTransformer lifecycle, String id, final BaseDataSource.Callback<Forum> callback) {
        // id selects the forum; its format is not checked here, so an empty or null id reaches the
        // service as it is.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass).getForum(id),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void addComment(LifecycleTransformer lifecycle, String baby_id, String type, String forum,
                           int comment_model, String content, String img, final BaseDataSource.Callback callback) {
        // The six values reach ForumService.addComment in the order given, with no validation, so
        // empty content or img strings are sent unchanged.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(forumServiceClass)
                        .addComment(baby_id, type, forum, comment_model, content, img),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }
}
