/*
 * When playback ends, loads the fetched video URL into the home video view again so it can play
 * once more; if no URL has been fetched yet, nothing happens.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

public class VideoCompletionListener2 implements OnCompletionListener{
	
	final HomeTemplateFragment1 fragment;
	
	public VideoCompletionListener2(HomeTemplateFragment1 fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (this.fragment.videoUrl != null)
			this.fragment.home_videoview.setVideoPath(this.fragment.videoUrl);
	}

}
