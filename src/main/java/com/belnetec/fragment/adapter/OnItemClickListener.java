package com.belnetec.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

/*
 * 描述：RecyclerView监听
 */
public interface OnItemClickListener<T> {

    /**
     * RecyclerView点击事件
     *
     * @param parent   父容器
     * @param view     该条目下的View
     * @param position 索引位置
     */
    void onItemClick(ViewGroup parent, View view, T t, int position);


    /**
     * RecyclerView长按事件
     *
     * @param parent   父容器
     * @param view     该条目下的View
     * @param position 索引位置
     * @return 返回true时响应事件到此结束，false时响应事件将继续传递
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);

}
