/*
 * Hosts the label-choosing screen. A caller starts it for a result with a category id and the tags
 * it chose before. It then puts a ChooseLabelFragment into the base layout's container and
 * connects a ChooseLabelPresenter to it, backed by the forum repository.
 */
package com.belnetec.yinkai.main.chooselabel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnetec.R;
import com.belnetec.yinkai.base.BaseActivity;
import com.belnetec.yinkai.base.Injection;
import com.belnetec.yinkai.utils.ActivityUtils;

import java.util.HashSet;

public class ChooseLabelActivity extends BaseActivity {


    /**
     * The extra keys "cid" and "tags" must match the ones read back in onCreate. A null tags set
     * arrives as null, so no label starts selected.
     */
    public static void startActivityForResult(Activity activity, String cid, int requestCode, HashSet<String> tags) {
        Intent intent = new Intent(activity,ChooseLabelActivity.class);
        intent.putExtra("cid",cid);
        intent.putExtra("tags",tags);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.hideActionBar(getSupportActionBar());

        setContentView(R.layout.yk_activity_layout_base);

        ChooseLabelFragment chooseLabelFragment = (ChooseLabelFragment)getSupportFragmentManager().findFragmentById(R.id.container);


        // A fragment that the fragment manager has restored into the container is reused, so it is
        // not added twice. The presenter below is still built on every creation, so a restored
        // fragment gets a fresh presenter.
        if (chooseLabelFragment == null) {

            chooseLabelFragment = ChooseLabelFragment.newInstance(getIntent().getStringExtra("cid"),
                    (HashSet<String>)getIntent().getSerializableExtra("tags"));

            ActivityUtils.addFragmentToActivityOrFragment(getSupportFragmentManager(),
                    chooseLabelFragment,
                    R.id.container);
        }
        // 创建 presenter
        new ChooseLabelPresenter(mContext,
                Injection.provideForumRepository(getApplicationContext()),
                chooseLabelFragment);

    }
}
