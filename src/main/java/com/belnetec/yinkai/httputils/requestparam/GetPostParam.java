package com.belnetec.yinkai.httputils.requestparam;

/**
 * Request body of ForumService.getPosts.
 */
public class GetPostParam {
}
