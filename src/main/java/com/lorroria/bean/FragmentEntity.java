/*
 * Pairs a support-library Fragment with its title. Both fields are set once in the constructor and
 * only read afterwards.
 */
package com.lorroria.bean;

import android.support.v4.app.Fragment;

public class FragmentEntity {

    private Fragment fragment;
    private String title;

    public FragmentEntity(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
