/*
 * Relays each message code, a progress percent, 100 or FAILED, with the current download path to
 * the utils' progress listener when one is registered.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvovo.tv.utils.DownLoadFileUtils;

public class DownloadHandler extends Handler {

	final DownLoadFileUtils utils;

	private DownloadHandler(DownLoadFileUtils utils) {
		// Handler() binds to the constructing thread's looper, so messages sent from the download
		// thread are handled there.
		super();
		this.utils = utils;
	}

	public DownloadHandler(DownLoadFileUtils utils, DownloadHandler ignored) {
		this(utils);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (DownLoadFileUtils.getProgressListener(utils) != null)
			DownLoadFileUtils.getProgressListener(utils).onDownLoadProgress(msg.what, utils.downloadPath);
	}

}
