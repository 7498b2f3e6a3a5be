/*
 * Forum endpoints for configuration, posts, tags, forum details, saving posts and comments, a
 * user's diaries and news. All use POST, but arguments travel in three ways: a JSON body from a
 * param object, form fields, or query string entries. A new parameter has to follow the encoding
 * its method already uses.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.Diary;
import com.belnetec.yinkai.data.entity.Forum;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.data.entity.GreatNews;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.data.entity.Tag;
import com.belnetec.yinkai.httputils.requestparam.GetPostParam;
import com.belnetec.yinkai.httputils.requestparam.SavePostParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Title: ForumService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface ForumService {

    /**
     * Takes no arguments, so the POST goes out with an empty body.
     */
    @POST("/forum/getConfig")
    Observable<Result<ForumConfig>> getConfig();

    @POST("/forum/getPosts")
    Observable<Result<ListModel<Post>>> getPosts(@Body GetPostParam param);

    @POST("/forum/getTags")
    Observable<Result<Tag>> getTags(@Query("id") String id);

    @POST("/forum/getForum")
    Observable<Result<Forum>> getForum(@Query("id") String id);

    @POST("/forum/save_post")
    Observable<Result> savePost(@Body SavePostParam param);

    /**
     * isReply is an int form field sent as its decimal text, next to pid and cid; null strings are
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("/forum/add_comment")
    Observable<Result> addComment(@Field("token") String token, @Field("phone") String phone,
                                  @Field("pid") String pid, @Field("is_reply") int isReply,
                                  @Field("cid") String cid, @Field("content") String content);

    /**
     * The boolean isPublic is written into the query string as the text true or false.
     */
    @POST("/forum/getMyDiary")
    Observable<Result<ListModel<Diary>>> getMyDiary(@Query("phone") String phone, @Query("token") String token,
                                                    @Query("is_public") boolean isPublic);

    @POST("/forum/getGreatNews")
    Observable<Result<List<GreatNews>>> getGreatNews(@Query("token") String token);
}
