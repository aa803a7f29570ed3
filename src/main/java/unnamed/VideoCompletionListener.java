/*
 * When playback completes, stops the activity's player, clears the player reference and finishes
 * the activity.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.VideoPlayUiActivity;
import com.cyvovo.tv.ui.widget.VideoPlayer.OnVideoCompletionListener;

public class VideoCompletionListener implements OnVideoCompletionListener {

	final VideoPlayUiActivity activity;
	
	public VideoCompletionListener(VideoPlayUiActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onVideoCompletion() {
		activity.videoPlayer.stopVideo();
		activity.videoPlayer = null;
		activity.finish();
		
	}

}
