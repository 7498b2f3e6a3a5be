package com.belnetec.yinkai.httputils.requestparam;

/**
 * Request body of ForumService.savePost.
 */
public class SavePostParam {
}
