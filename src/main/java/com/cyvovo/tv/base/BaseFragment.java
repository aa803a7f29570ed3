package com.cyvovo.tv.base;

import android.support.v4.app.Fragment;

/**
 * Base fragment. The main screen calls show() on the tab it switches to.
 */
public class BaseFragment extends Fragment {

	public void show() {

	}
}
