/*
 * Once the video is prepared, starts it only while the video screen is current (isPlayerVideo),
 * and 1.5 seconds later sends message 104 so that the background is hidden.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

public class VideoPreparedListener implements OnPreparedListener{
	
	final HomeTemplateFragment1 fragment;
	
	public VideoPreparedListener(HomeTemplateFragment1 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		if (this.fragment.isPlayerVideo) {
			this.fragment.home_videoview.start();
			this.fragment.handler.sendEmptyMessageDelayed(
					104, 1500);
		}
	}

}
