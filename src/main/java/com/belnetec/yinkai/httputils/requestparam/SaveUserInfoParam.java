package com.belnetec.yinkai.httputils.requestparam;

/**
 * Request body of UserService.saveInfo.
 */
public class SaveUserInfoParam {
}
