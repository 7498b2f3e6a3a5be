/*
 * Base for fragment pagers whose destroyItem does nothing, so the superclass never detaches pages
 * that leave the offscreen range; subclasses supply the fragments and count.
 */
package com.belnetec.fragment.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class MainViewPagerAdapter extends FragmentPagerAdapter {

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { //don't super this
    }

}
