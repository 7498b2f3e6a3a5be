/*
 * An ArrayList that also satisfies RetrofitUtil.BaseResult, adding no members of its own.
 */
package com.belnetec.yinkai.data.entity;

import com.belnetec.yinkai.httputils.RetrofitUtil;

import java.util.ArrayList;

public class ShResult<T> extends ArrayList<T> implements RetrofitUtil.BaseResult<T>{

}
