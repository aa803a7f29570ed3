/*
 * Shows an update download's progress as a percentage in the UpDateFragment's text and passes it
 * to updateProgress with a maximum of 100.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.UpDateFragment;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DownLoadFileUtils;

public class DownloadProgressListener implements
        DownLoadFileUtils.OnDownLoadProgressListener {
    final UpDateFragment fragment;

    public DownloadProgressListener(UpDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownLoadProgress(int progress, String filePath) {
        // The FAILED value is checked first, so it is never shown as a percentage.
        if (progress == DownLoadFileUtils.FAILED) {
            UpDateFragment.getProgressText(fragment).setText("下载失败");
            return;
        }
        UpDateFragment.getProgressText(fragment).setText("正在下载：" + progress + "%");
        fragment.updateProgress(progress, 100);

        // At 100 or more, the file at filePath is handed to the APK installer and the hosting
        // activity is finished.
        if (progress >= 100) {
            DataUtils.installApk(fragment.getActivity(), filePath);
            fragment.getActivity().finish();
        }
    }
}
