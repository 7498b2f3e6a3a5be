/*
 * Shows, in a full-screen dialog, the list of areas the region API returns for the id given to
 * newInstance. The id is read in onCreateView. onViewCreated sets up the list and adapter, then
 * starts the request while a non-cancelable progress dialog is shown. The callback appends the
 * results to the list the adapter holds and refreshes it.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Area;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class AreaFragment extends DialogFragment {

    private static final String ARG_PARAM1 = "ARG_PARAM1";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private String id;
    private List<Area> mArea;
    private ProgressDialog progressDialog;

    public static AreaFragment newInstance(String id) {
        AreaFragment fragment = new AreaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
       // Resizes the dialog window when the soft keyboard opens, instead of letting the keyboard
       // cover the content.
       getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_area, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds this same list, so items added in the callback appear after
        // notifyDataSetChanged.
        mArea = new ArrayList<>();
        AreaAdapter adapter = new AreaAdapter(getContext(), mArea);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        Call<Result<List<Area>>> region = ApiClient.service
            .getRegion(id);
        // Shown before enqueueing so it stays visible for the whole request; onFinish dismisses
        // it.
        progressDialog.show();
        region.enqueue(new DefaultCallback<Result<List<Area>>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<Area>> result) {
                mArea.addAll(result.getData());
                adapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to full width and height each time it resumes, before the
        // super call.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
