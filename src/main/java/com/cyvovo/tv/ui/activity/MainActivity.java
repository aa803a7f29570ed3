/*
 * Runs the home screen: a row of four radio buttons built at runtime drives a view pager whose
 * adapter holds one fragment per tab. Page state moves through the saved Bundle: onCreateChild
 * reads the current position and the index history, init rebuilds the fragment list (reusing any
 * instances the fragment manager restored) and reselects the saved tab, and onSaveInstanceState
 * writes both values back. initView must run before init and bindEvent, because both dereference
 * the views it looks up. Static accessors give the listener and runnable classes, each constructed
 * with this activity, access to its private fields.
 */
package com.cyvovo.tv.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.HomeViewPagerAdapter;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.fragment.ProductListFragment;
import com.cyvovo.tv.ui.fragment.UserCenterFragment;
import com.cyvovo.tv.ui.fragment.VideoCourseFragment;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.ui.widget.ViewPagerScrollerView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainLoginClickListener;
import unnamed.MainNavCheckedListener;
import unnamed.MainPageChangeListener;
import unnamed.MainSearchClickListener;
import unnamed.MainTabVisibilityRunnable;

/**
 * 主页界面
 */
public class MainActivity extends BaseActivity {
	/**
	 * Touch scrolling is switched off in init, so other classes reach the pager only through
	 * getViewPager.
	 */
	private ViewPagerScrollerView viewPager;
	private TextView userNameView;
	private ImageView logoImage;
	private Bundle savedState;
	private Button primaryButton;
	private Button secondaryButton;
	public RadioGroupStatusView groupStatusView;
	public ArrayList<BaseFragment> fragments;
	HomeViewPagerAdapter pagerAdapter;
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * exit hint.
	 */
	private long lastBackPressTime;// 上一次按返回键的时间
	/**
	 * Page indexes are appended as decimal digits with no separator, each only if the string does
	 * not already contain it; from empty at position 0, onStart leaves "01".
	 */
	private StringBuffer indexHistory = new StringBuffer();// 用来存放保存状态的顺序
	/**
	 * Defaults to 0 (the first tab) and is restored from the Bundle; the listener classes change
	 * it through setCurrentFragmentPosition.
	 */
	private int currentFragmentPosition;// 记录当前viewpager的下标
 
	/**
	 * 初始化内容
	 */
	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		// Kept so init can tell a recreation (non-null) from a fresh start (null) when it builds
		// the fragment list.
		savedState = savedInstanceState;
		// 接收系统保存的状态
		if (savedInstanceState != null) {
			String index = savedInstanceState.getString("saveindex");
			// The restored history string is appended whole, and only when the current history
			// does not already contain it as a substring.
			if (index != null && !indexHistory.toString().contains(index)) {
				indexHistory.append(index);
			}
			currentFragmentPosition = savedInstanceState.getInt("curFragmentPosition", 0);//默认为0，首页
 			
		}
		// The screen metrics are only logged under the "wj" tag; no field keeps them.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels; // 宽度
		int height = dm.heightPixels;// 高度
		float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
		int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240 ）
		Log.e("wj","width:"+width);
		Log.e("wj","height:"+height);
		Log.e("wj","density:"+density);
		Log.e("wj","densityDpi:"+densityDpi);
	}

	@Override
	protected void onStart() {
		super.onStart();
		//保存状态时保存了当前的和下一个页面下标
		if(!indexHistory.toString().contains(currentFragmentPosition+""))
			indexHistory.append(currentFragmentPosition);
		if(!indexHistory.toString().contains((currentFragmentPosition+1)+""))
			indexHistory.append(currentFragmentPosition+1);
		// Guarded because the name view is assigned only in initView; the login name is reread
		// from the stored cookie on each start, and an empty or missing cookie shows empty text.
		if (userNameView != null) {
			String userName = SettingSharedPreference.getSharedPreferenceUtils(this).getCookie(
					"COOKIE_USER_NAME");
			if (TextUtils.isEmpty(userName)) {
				userName = "";
			}
			userNameView.setText(userName);
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void initView() {
		// The first child of android.R.id.content is the layout set in onCreateChild, which
		// receives the decoded background bitmap.
		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		if (contentView != null) {
			View rootView = contentView.getChildAt(0);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(
					DataUtils.readBitMap(getApplicationContext(), R.drawable.main_homepage_base_bg));
			rootView.setBackgroundDrawable(bitmapDrawable);
		}

		groupStatusView = (RadioGroupStatusView) findViewById(R.id.activity_main_tabnav);
		viewPager = (ViewPagerScrollerView) findViewById(R.id.activity_main_pager);
		primaryButton = (Button) findViewById(R.id.activity_main_tabnav_search);
		secondaryButton = (Button) findViewById(R.id.activity_main_tabnav_login);
		userNameView = (TextView) findViewById(R.id.activity_main_tabnav_loginname);
		logoImage = (ImageView) findViewById(R.id.activity_main_magic);
	}
	
	/**
	 * These static accessors expose private state to the classes in the unnamed package that are
	 * built with this activity.
	 */
	public static ViewPagerScrollerView getViewPager(MainActivity mainActivity) {
		return mainActivity.viewPager;
	}
	public static ImageView getLogoImage(MainActivity mainActivity) {
		return mainActivity.logoImage;
	}
	public static StringBuffer getIndexHistory(MainActivity mainActivity) {
		return mainActivity.indexHistory;
	}
	public static int getCurrentFragmentPosition(MainActivity mainActivity) {
		return mainActivity.currentFragmentPosition;
	}
	public static void setCurrentFragmentPosition(MainActivity mainActivity,
			int currentFragmentPosition) {
		mainActivity.currentFragmentPosition = currentFragmentPosition;
	}
	@Override
	protected void init() {
		// 禁止ViewPagerSrollerView滚动
		viewPager.setIsTouchScroller(false);

		// 动态添加数据
		int padding = getResources().getDimensionPixelSize(R.dimen.w_50px);
		// Builds the four tab buttons with equal padding and margins; ids are i + 273, so tab 0
		// gets 273 and tab 3 gets 276, and tab 0 starts checked until setChildChecked below
		// selects the saved position.
		for (int i = 0; i < 4; i++) {
			RadioButton radio = (RadioButton) LayoutInflater.from(this).inflate(
					R.layout.item_main_tabnav, null);
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			lp.rightMargin = padding;
			lp.leftMargin = padding;
			radio.setPadding(padding, 0, padding, 0);
			radio.setLayoutParams(lp);
			String showText = null;
			switch (i) {
			case 0:
				showText = "首页";
				radio.setChecked(true);
				break;
			case 1:
				showText = "视频";
				break;
			case 2:
				showText = "商品";
				break;
			case 3:
				showText = "个人";
				break;
			}
			radio.setText(showText);
			radio.setId(i + 273);
			groupStatusView.addView(radio);
		}
		// On recreation the fragment manager already holds the restored fragments, so each one
		// found replaces the new instance in its fixed slot by class (home 0, video 1, products 2,
		// user 3); a slot with no restored fragment keeps its new instance.
		if (savedState != null) {
			fragments = new ArrayList<BaseFragment>(4);
			fragments.add(new HomeTemplateFragment1());
			fragments.add(new VideoCourseFragment());
			fragments.add(new ProductListFragment());
			fragments.add(new UserCenterFragment());
			List<Fragment> savedFragments = getSupportFragmentManager()
					.getFragments();// 获取已添加的所有fragment实例
			for (Fragment fragment : savedFragments) {
				if (fragment instanceof HomeTemplateFragment1) {
					fragments.set(0, (BaseFragment) fragment);
				} else if (fragment instanceof VideoCourseFragment) {
					fragments.set(1, (BaseFragment) fragment);
				} else if (fragment instanceof ProductListFragment) {
					fragments.set(2, (BaseFragment) fragment);
				} else if (fragment instanceof UserCenterFragment) {
					fragments.set(3, (BaseFragment) fragment);
				}
			}
			pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), fragments);
		} else {
			fragments = new ArrayList<BaseFragment>(4);
			fragments.add(new HomeTemplateFragment1());
			fragments.add(new VideoCourseFragment());
			fragments.add(new ProductListFragment());
			fragments.add(new UserCenterFragment());
			pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), fragments);
		}
        pagerAdapter.notifyDataSetChanged();
		viewPager.setAdapter(pagerAdapter);
		// Selects the tab for the restored position, or tab 0 on a fresh start.
		groupStatusView.setChildChecked(currentFragmentPosition);
		// post queues the runnable on the UI thread, so it runs only after init has returned.
		viewPager.post(new MainTabVisibilityRunnable(this));

		String userName = SettingSharedPreference.getSharedPreferenceUtils(this).getCookie(
				"COOKIE_USER_NAME");

		if (TextUtils.isEmpty(userName)) {
			userName = "";
		}
		userNameView.setText(userName);
	}

	/**
	 * 保存Fragment状态的时候记录当前页面的index
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both values are read back in onCreateChild under the same keys.
		outState.putInt("curFragmentPosition", currentFragmentPosition);
		outState.putString("saveindex", indexHistory.toString());
 		super.onSaveInstanceState(outState);
	}

	/**
	 * 桥接方法，提供给具体的第一层级选项卡获取焦点
	 * 
	 * @param event
	 *            触发焦点获取的事件，一般为D-Pad事件
	 */
	public void requestCheckedChildFoucus(KeyEvent event) {
		// Delegates to the tab group so a page can hand focus back to the checked top-level tab.
		groupStatusView.requestCheckedChildFoucus(event);
	}

	/**
	 * 绑定事件
	 */
	@Override
	protected void bindEvent() {
		// 监听顶层Tab切换
		groupStatusView.setOnCheckedChangeListener(new MainNavCheckedListener(this));
		primaryButton.setOnClickListener(new MainSearchClickListener(this));
		// 监听第一层级界面切换
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		secondaryButton.setOnClickListener(new MainLoginClickListener(this));

	}

	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 判断输入的是否是返回键，并判断返回的事件间隔
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Two presses within 2000 ms exit: a second press 1500 ms after the first finishes
				// the activity, while one 2500 ms later shows the hint again and restarts the
				// timer.
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {

					AlertUtils.alert(this, "再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
					return true;
				} else {
					//退出程序功能
					this.finish();
					System.exit(0);
				}
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	

}
