/*
 * Handles the home recommendation list for HomeTemplateFragment1. It splits the items into videos
 * and the remaining hrrs, sets pageCount, requests the first video and refreshes the tip loop.
 * When getHomeVideo returns null, videos gets a null head followed by the leading items, which
 * makes loadVideos run with a null ID. An empty list shows a failure toast, and a missing or
 * non-list result or an error only closes the loading dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

public class HomeVideoListRequestListener implements OnRequestListener {

	final HomeTemplateFragment1 fragment;

	public HomeVideoListRequestListener(HomeTemplateFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object object, String requestFlag) {
		if (object != null && object instanceof ArrayList) {
			ArrayList<HomeRecommentResponse> hrrs = (ArrayList<HomeRecommentResponse>) object;
			int size = hrrs.size();
			if (hrrs.size() > 5) {
				this.fragment.videos = DataUtils.getHomeVideo(hrrs);
				System.out.println("videos=====" + (this.fragment.videos == null));
				// The null head takes a slot, so size is raised by one: 8 items give videos of
				// null plus items 0 to 3, hrrs of items 4 to 7, and a size of 9.
				if (this.fragment.videos == null) {
					size++;
					this.fragment.videos = new ArrayList<HomeRecommentResponse>();
					this.fragment.videos.add(null);
					this.fragment.videos.add(hrrs.get(0));
					this.fragment.videos.add(hrrs.get(1));
					this.fragment.videos.add(hrrs.get(2));
					this.fragment.videos.add(hrrs.get(3));
				}
				this.fragment.hrrs = new ArrayList<HomeRecommentResponse>();
				this.fragment.hrrs.addAll(hrrs);
				for (HomeRecommentResponse r : this.fragment.videos) {
					if (r != null) {
						this.fragment.hrrs.remove(r);
					}
				}
				this.fragment.initVideoValue();
				if (this.fragment.videos.get(0) == null) {
					HomeTemplateFragment1.loadVideos(this.fragment, null);
				} else {
					HomeTemplateFragment1.loadVideos(this.fragment, this.fragment.videos.get(0).ID);
				}
				// Rounds up: size 9 with COLUMN_NUM 4 gives 9 / 4 = 2, plus 1 for the remainder,
				// so 3.
				this.fragment.pageCount = (size % this.fragment.COLUMN_NUM == 0) ? (size / this.fragment.COLUMN_NUM)
						: (size / this.fragment.COLUMN_NUM) + 1;
				HomeTemplateFragment1.updateTipLoopView(this.fragment);
			} else {
				if (hrrs.size() > 0) {
					this.fragment.videos = DataUtils.getHomeVideo(hrrs);
					if (this.fragment.videos == null) {
						this.fragment.videos = new ArrayList<HomeRecommentResponse>();
						this.fragment.videos.add(null);
						// Exactly five items fix pageCount at 2 and leave the fifth item alone in
						// hrrs; with one to four items, all of them go into videos and pageCount
						// and hrrs keep their earlier values.
						if (size == 5) {
							this.fragment.pageCount = 2;
							this.fragment.videos.add(hrrs.get(0));
							this.fragment.videos.add(hrrs.get(1));
							this.fragment.videos.add(hrrs.get(2));
							this.fragment.videos.add(hrrs.get(3));
							this.fragment.hrrs = new ArrayList<HomeRecommentResponse>();
							this.fragment.hrrs.add(hrrs.get(4));
						} else {
							this.fragment.videos.addAll(hrrs);
						}
						this.fragment.initVideoValue();
						HomeTemplateFragment1.loadVideos(this.fragment, null);
					} else {
						this.fragment.initVideoValue();
						HomeTemplateFragment1.loadVideos(this.fragment, this.fragment.videos.get(0).ID);
					}
					HomeTemplateFragment1.updateTipLoopView(this.fragment);
				} else {
					AlertUtils.toastInfo(this.fragment.getActivity(), "首页数据获取失败！");
					cancelLoadingDialog();
				}
			}
		} else {
			cancelLoadingDialog();
		}
	}

	@Override
	public void onError(VolleyError error, String requestFlag) {
		cancelLoadingDialog();
	}

	private void cancelLoadingDialog() {
		if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
			this.fragment.loadingDialog.cancel();
		}
	}

}
