/*
 * Downloads an APK from a URL into the public Downloads folder in 3 KB chunks, keeping the file
 * path and running byte count on the shared DownLoadFileUtils. In normal mode it sends percent
 * progress and a final 100 through the utils' download-task handler; in silent mode it stays quiet
 * and broadcasts the saved path at the end. An IO error deletes the partial file and sends FAILED.
 * The loop also ends after any chunk once the stop flag is set, and both streams are closed in
 * finally.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.cyvovo.tv.utils.DownLoadFileUtils;
import com.cyvovo.tv.utils.LogCat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloadRunnable implements Runnable {

	final DownLoadFileUtils utils;
	private final Context context;
	private final boolean silent;
	private final String url;
	public ApkDownloadRunnable(DownLoadFileUtils utils,String url,boolean silent,Context context) {
		this.utils = utils;
		this.url=url;
		this.silent=silent;
		this.context=context;;
	}

	@Override
	public void run() {
		LogCat.e("开始下载…");
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL local_url = new URL(url);
			URLConnection conn = local_url.openConnection();
			is = conn.getInputStream();
			int length = conn.getContentLength();
			File downloadDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			if (!downloadDir.exists() || !downloadDir.isDirectory()) {
				downloadDir.mkdirs();
			}
			// The name is fixed, so each download overwrites the last APK; the path is stored on
			// utils so DownloadHandler can pass it to the listener.
			utils.downloadPath = new StringBuilder(downloadDir
					.getAbsolutePath()).append(File.separator)
					.append("ExampleTVClient.apk").toString();
			File apkFiles = new File(utils.downloadPath);
			fos = new FileOutputStream(apkFiles);
			byte[] buf = new byte[3 * 1024];
			do {
				int numread = is.read(buf);
				if (numread <= 0) {
					// The file is closed first, so 100 is reported once and only for a complete file.
					fos.close();
					LogCat.e("下载完成");
					if (!silent) {
						DownLoadFileUtils.getDownLoadTask(utils).sendEmptyMessage(100);
					} else {
						Intent intent = new Intent(
								"com.cyvovo.tvclient.utils.DownLoadFileUtils");
						intent.putExtra("DOWNLOAD_APK_DIC", utils.downloadPath);
						context.sendBroadcast(intent);
					}
					break;
				}
				fos.write(buf, 0, numread);
				utils.state += numread;
				if (!silent) {
					// Percent from bytes so far: 1536 of 3072 bytes gives 50; values below 100 are
					// sent at once, while 100 comes only from the end-of-stream branch.
					DownLoadFileUtils.setProgress(utils, (int) ((float)utils.state / length * 100));
					if (DownLoadFileUtils.getProgress(utils) < 100) {
						DownLoadFileUtils.getDownLoadTask(utils).sendEmptyMessage(DownLoadFileUtils.getProgress(utils));
					}
				}
			} while (!DownLoadFileUtils.isStopped(utils)); // 停止标志置位后结束下载
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// 下载失败：删除不完整的文件，并告知进度界面
			if (utils.downloadPath != null) {
				new File(utils.downloadPath).delete();
			}
			if (!silent) {
				DownLoadFileUtils.getDownLoadTask(utils).sendEmptyMessage(DownLoadFileUtils.FAILED);
			}
		} finally {
			// On the completed path fos is already closed; closing it a second time has no effect.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
