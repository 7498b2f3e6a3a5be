package com.belnetec.fragment;

/**
 * 服务 Tab（医院/问医生）的基类，MainActivity 按此类型找回重建后的服务页
 */
public abstract class HospitalFragment extends BaseFragment {

    /**
     * 服务页的宿主 Activity 实现
     */
    public interface OnFragmentByHospitalFragmentInteractionListener {
    }
}
