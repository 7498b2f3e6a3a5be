/*
 * Hosts the ask-doctor home page as a child fragment below a status-bar spacer in the service tab.
 * initLayoutViews looks in fl_content for a child that the child FragmentManager restored after
 * recreation, adds a new AskDoctorFragment only when none is there, and then marks it visible so
 * its own lazy loading can run. This fragment's own lazyLoad does nothing.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.belnetec.R;

/**
 * 服务 Tab：状态栏占位下放问医生首页（AskDoctorFragment）
 */
public class HospitalNewFragment extends HospitalFragment {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    public static HospitalNewFragment newInstance() {
        HospitalNewFragment fragment = new HospitalNewFragment();
        // An empty arguments bundle; nothing in this class reads from it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospital_new;
    }

    @Override
    protected void initLayoutViews() {
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        FragmentManager fm = getChildFragmentManager();
        Fragment askDoctorFragment = fm.findFragmentById(R.id.fl_content);
        // 重建时子页面由 FragmentManager 恢复，不再重复添加
        if (askDoctorFragment == null) {
            askDoctorFragment = AskDoctorFragment.newInstance();
            // commit() runs the add later on the main thread, but the hint below is still set on
            // this same instance.
            fm.beginTransaction().add(R.id.fl_content, askDoctorFragment).commit();
        }
        // 不在 ViewPager 里，直接标记为可见，它的 lazyLoad 才会加载
        askDoctorFragment.setUserVisibleHint(true);
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * 宿主 Activity 实现；问医生首页要求宿主实现的就是这些方法
     */
    public interface OnFragmentByAskDoctorFragmentInteractionListener
            extends AskDoctorFragment.OnFragmentByAskDoctorFragmentInteractionListener {
    }
}
