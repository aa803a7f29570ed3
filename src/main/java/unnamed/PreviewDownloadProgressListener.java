/*
 * Forwards update download progress to the update fragment as a value out of 100. Once progress
 * reaches 100, it installs the downloaded APK at apkPath and finishes the preview activity.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.PreviewActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DownLoadFileUtils;

public class PreviewDownloadProgressListener implements DownLoadFileUtils.OnDownLoadProgressListener {
	final PreviewActivity activity;
	public PreviewDownloadProgressListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownLoadProgress(int progress, String apkPath) {
		PreviewActivity.getUpdateFragment(activity).updateProgress(progress, 100);
		if (progress >= 100) {
			DataUtils.installApk(activity, apkPath);
			activity.finish();
		}
	}
}
