/*
 * Hosts a radio group of category tabs over a view pager of ProductFragment pages. show() marks
 * the current and next positions in savedIndexes, then calls loadCategories. If categories is
 * null, loadCategories requests them and hands the reply to ProductListLoadListener. Otherwise it
 * builds the tabs, attaches pagerAdapter and rebuilds pages dropped in onDestroyView. When the
 * fragment is recreated, onActivityCreated rebuilds the fragments list from the child fragments'
 * "position" and "typesize" arguments. onStop cancels the category request.
 */
package com.cyvovo.tv.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductListViewPagerAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.ProductListResponse;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.ui.widget.ViewPagerScrollerView;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ProductListCheckListener;
import unnamed.ProductListIndicatorPositioner;
import unnamed.ProductListLeftKeyListener;
import unnamed.ProductListLoadListener;
import unnamed.ProductListPageChangeListener;
import unnamed.ProductListRightKeyListener;
import unnamed.ProductListSelectPageRunnable;

/**商品列表界面*/
public class ProductListFragment extends BaseFragment {
	
	private AlertDialog loadingDialog;
	/**
	 * Null until set from outside; loadCategories uses null to decide whether to request data.
	 */
	public ArrayList<ProductListResponse> categories;
	/**
	 * Pager positions whose added pages onDestroyView destroyed; loadCategories instantiates them
	 * again and clears the list.
	 */
	private ArrayList<Integer> destroyedPositions;
	private RadioGroupStatusView radioGroup;
	private ViewPagerScrollerView viewPager;
	private ImageView imageView;
	public ProductListViewPagerAdapter pagerAdapter;
	/**
	 * Indexed by pager position; slots may hold null for pages not yet restored.
	 */
	private ArrayList<ProductFragment> fragments = null;
	private int currentPosition;
	/**
	 * Positions are appended as decimal digits with no separator and looked up with contains. For
	 * example, show() at position 0 leaves "01".
	 */
	private StringBuffer savedIndexes = new StringBuffer();
	 
	/**
	 * Static accessors expose the private fields of the given fragment.
	 */
	public static RadioGroupStatusView getRadioGroup(ProductListFragment productListFragment) {
		return productListFragment.radioGroup;
	}
	
	public static ViewPagerScrollerView getViewPager(
			ProductListFragment productListFragment) {
		return productListFragment.viewPager;
	}
	
 
	public static AlertDialog getLoadingDialog(ProductListFragment productListFragment) {
		return productListFragment.loadingDialog;
	}
	
	public static void setFragments(ProductListFragment productListFragment,
			ArrayList arraylist) {
		productListFragment.fragments = arraylist;
	}
	
	public static ArrayList getFragments(ProductListFragment productListFragment) {
		return productListFragment.fragments;
	}
	
	public static void setCurrentPosition(ProductListFragment productListFragment, int pos) {
		productListFragment.currentPosition = pos;
	}
	
	public static int getCurrentPosition(ProductListFragment productListFragment) {
		return productListFragment.currentPosition;
	}
	
	public static ImageView getImageView(ProductListFragment productListFragment) {
		return productListFragment.imageView;
	}
	
	public static StringBuffer getSavedIndexes(
			ProductListFragment productListFragment) {
		return productListFragment.savedIndexes;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_list2, container, false);
		
		radioGroup = (RadioGroupStatusView) view.findViewById(R.id.radioGroup_product_list);
		viewPager = (ViewPagerScrollerView) view.findViewById(R.id.viewPager_product_list);
		imageView = (ImageView) view.findViewById(R.id.imageView_product_list);
 
		return view;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			if (getActivity() == null) {
				return;
			}
			FragmentManager fm = getChildFragmentManager();
			if (fm == null) {
				return;
			}
			
			String saveIdx = savedInstanceState.getString("saveindex");
			if (saveIdx != null) {
				// The whole saved string is appended only if it is not already a substring.
				if (!savedIndexes.toString().contains(saveIdx)) {
					savedIndexes.append(saveIdx);
				}
			}
			
			currentPosition = savedInstanceState.getInt("curFragmentPosition", 0);
			List<Fragment> fs = fm.getFragments();
			if (fs != null) {
				for (Fragment fragment : fs) {
					if (fragment instanceof ProductFragment) {
						Bundle args = fragment.getArguments();
						if (args != null) {
							// A missing "position" argument gives -1, and that child is skipped.
							int ndx = args.getInt("position", -1);
							if (ndx != -1) {
								int count = args.getInt("typesize", -1);
								// The first restored child sizes the list from "typesize" and
								// fills it with nulls, so set() can place each page by index. For
								// example, typesize 3 gives three nulls, and the child at position
								// 2 goes into slot 2.
								if (count > -1 && fragments == null) {
									fragments = new ArrayList<ProductFragment>(count);
									for (int i = 0; i < count; i++) {
										fragments.add(null);
									}
								}
								if (ndx < count) {
									fragments.set(ndx, (ProductFragment) fragment);
								}
								if (!savedIndexes.toString()
										.contains(String.valueOf(ndx))) {
									savedIndexes.append(ndx);
								}
							}
						}
					}
				}
			}
			// An empty list is reset to null, so the list counts as not yet built.
			if (fragments != null && fragments.size() <= 0) {
				fragments = null;
			}
		}
		
		// Turns off scrolling by touch on the pager.
		viewPager.setIsTouchScroller(false);
		
		bindListeners();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written before super is called, so both values are in the bundle the system keeps.
		outState.putString("saveindex", savedIndexes.toString());
		outState.putInt("curFragmentPosition", currentPosition);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void show() {
		// Records the current page and the one after it.
		if (!savedIndexes.toString().contains(String.valueOf(currentPosition))) {
			savedIndexes.append(currentPosition);
		}
		
		if (!savedIndexes.toString().contains(String.valueOf(currentPosition+1))) {
			savedIndexes.append(currentPosition+1);
		}
		// 开始请求数据并构建界面
		loadCategories();
	}
	
	/** 停止第一个商品页的闪购刷新 */
	public void stopTimer() {
		// Only the page at index 0 has its refresh stopped, as in onDestroyView.
		if (fragments != null && fragments.get(0) != null) {
			fragments.get(0).stopRefrush();
		}
	}

	private void bindListeners() {
		radioGroup.setOnCheckedChangeListener(new ProductListCheckListener(this));
		viewPager.setOnPageChangeListener(new ProductListPageChangeListener(this));
	}
	@Override
	public void onStop() {
		super.onStop();
		// Cancels any pending request for the same URL that loadCategories uses.
		HttpRequest.stopHttpRequestByUrl(getActivity(), "http://mobile.shop.example/api/query/getGoodsCategory.json");//停止请求一级菜单数据
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (fragments != null) {
			destroyedPositions = new ArrayList<Integer>();
			for (int i = 0, count = fragments.size(); i < count; i++) {
				ProductFragment fragment = fragments.get(i);
				// Only added pages are recorded, removed from the adapter and, for index 0, have
				// the timer stopped.
				if (fragment != null && fragment.isAdded()) {// 只对已经添加的fragment操作
					//已经添加的fragment放到list里，下次展示的时候重新创建
					destroyedPositions.add(i);
					if (pagerAdapter != null) {
						pagerAdapter.destroyItem(viewPager, i, fragment);
					}
					if (i == 0) {
						fragment.stopRefrush();
					}
					LogCat.e("videocourse  销毁已经添加的fragment");
				}
			}
		}
		if (getView() != null) {

		}
	}
	
	private void loadCategories() {
		if (categories == null) {
			LogCat.e("商品列表  doHttpGetProClass");
			if ((loadingDialog != null && !loadingDialog.isShowing())
					|| loadingDialog == null) {
				loadingDialog = DialogUtils.showLoading(getActivity());// 显示"Loading"圈圈...
			}
			
			RequestParam req = new RequestParam();
			req.setMethod(0);
			req.setUrl("http://mobile.shop.example/api/query/getGoodsCategory.json");
			Map<String,String> params = new HashMap<String,String>();
			params.put("system_version", "1");
			req.setParams(params);
			HttpRequest.getJSONByVolley(getActivity(), req, new ProductListLoadListener(this));
		} else {
			
			final int size = categories.size();
			// With no categories, no tabs or pages are built.
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					ProductListResponse cat = categories.get(i);
					
					// Reuses a radio button left from an earlier build at this index and inflates
					// one only when the index has none.
					RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
					if (rb == null) {
						rb = (RadioButton) LayoutInflater.from(getActivity()).inflate(
								R.layout.radiobutton_product_list, null);
						RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
								RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
						// Margins in LayoutParams are in pixels.
						params.rightMargin = 10;//按钮之间的间距
						rb.setLayoutParams(params);
						radioGroup.addView(rb);
					}
					// 按钮id从273开始按位置递增
					rb.setId(i + 273);
					rb.setText(cat.NAME);
					// Only the tab at currentPosition is checked.
					if (i == currentPosition) {
						rb.setChecked(true);
					}
					
					// 左右按钮监听
					if (i == 0) {
						rb.setOnKeyListener(new ProductListLeftKeyListener(this));
					} else if (i == size - 1) {
						rb.setOnKeyListener(new ProductListRightKeyListener(this));
					}
				}
				imageView.post(new ProductListIndicatorPositioner(this));
				// pagerAdapter is never assigned in this class; the pager gets whatever value it
				// holds.
				viewPager.setAdapter(pagerAdapter);// 设置pageradapter
				
				// Each destroyed page is instantiated again once, and the list is then cleared so
				// a later call doesn't repeat it.
				if (destroyedPositions != null && destroyedPositions.size() != 0) {
					for (Integer position : destroyedPositions) {
						pagerAdapter.instantiateItem(viewPager, position.intValue());
					}
					destroyedPositions.clear();
				}
				
				// Posted so that page selection runs after the pending layout.
				viewPager.post(new ProductListSelectPageRunnable(this));
			}
		}
	}
 
}
