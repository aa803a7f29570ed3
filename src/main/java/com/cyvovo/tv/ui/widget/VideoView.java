/*
 * Renders a MediaPlayer onto this SurfaceView and implements MediaController.MediaPlayerControl.
 * openVideo runs only once both a URI and a SurfaceHolder are present; the holder arrives through
 * the static setter, not in the constructors. The prepared flag guards every player call. Before
 * preparation, start and seekTo are recorded in startWhenPrepared and seekWhenPrepared, and
 * getDuration and getCurrentPosition report -1 and 0. The MediaPlayer is wired only to the
 * internal listener objects built on this view; client listeners are kept in fields that the
 * static getters expose.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

import unnamed.VideoViewBufferingListener;
import unnamed.VideoViewCompletionListener;
import unnamed.VideoViewErrorListener;
import unnamed.VideoViewPreparedListener;
import unnamed.VideoViewSizeChangedListener;
import unnamed.VideoViewSurfaceCallback;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	private String TAG = "VideoView";
// settable by the client
	private Uri videoUri;

	/**
	 * Stays null until setSurfaceHolder is called; openVideo returns early while it is null.
	 */
	private SurfaceHolder surfaceHolder = null;

	private MediaPlayer mediaPlayer = null;

	/**
	 * openVideo sets this false before each prepareAsync; only setPrepared sets it back to true.
	 */
	private boolean prepared;

	/**
	 * Cached duration in milliseconds; -1 means unknown or not prepared.
	 */
	private int duration;

	private int videoWidth;

	private int videoHeight;

	private int surfaceWidth;

	private int surfaceHeight;

	private MediaController mediaController;

	private OnCompletionListener completionListener;

	private OnPreparedListener preparedListener;

	private OnBufferingUpdateListener bufferingListener;

	private int bufferPercentage;

	private OnErrorListener errorListener;

	/**
	 * A start requested before preparation; cleared by setVideoURI, by pause, and by a start on a
	 * prepared player.
	 */
	private boolean startWhenPrepared;

	/**
	 * Seek target in milliseconds requested before preparation; setVideoURI resets it to 0.
	 */
	private int seekWhenPrepared;

	private MySizeChangeLinstener sizeChangeListener;

	/**
	 * These listener objects are built on this view at field initialisation, before any
	 * constructor body runs.
	 */
	OnVideoSizeChangedListener videoSizeListener = new VideoViewSizeChangedListener(this);

	OnPreparedListener internalPreparedListener = new VideoViewPreparedListener(this);

	private OnCompletionListener internalCompletionListener = new VideoViewCompletionListener(this);

	private OnErrorListener internalErrorListener = new VideoViewErrorListener(this);

	private OnBufferingUpdateListener internalBufferingListener = new VideoViewBufferingListener(this);

	SurfaceHolder.Callback surfaceCallback = new VideoViewSurfaceCallback(this);

	private Context context;

	public VideoView(Context context) {
		super(context);
		this.context = context;
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	public static String getLogTag(VideoView view) {
		// Static accessors like this one expose private fields to code outside the class; they do
		// no checks.
		return view.TAG;
	}

	public static void setSurfaceHolder(VideoView view, SurfaceHolder surfaceHolder) {
		view.surfaceHolder = surfaceHolder;
	}

	public static SurfaceHolder getSurfaceHolder(VideoView view) {
		return view.surfaceHolder;
	}

	public static void setMediaPlayer(VideoView view, MediaPlayer mediaPlayer) {
		view.mediaPlayer = mediaPlayer;
	}

	public static MediaPlayer getMediaPlayer(VideoView view) {
		return view.mediaPlayer;
	}

	public static void setPrepared(VideoView view, boolean prepared) {
		view.prepared = prepared;
	}

	public static boolean isPrepared(VideoView view) {
		return view.prepared;
	}

	public static int getVideoWidth(VideoView view) {
		return view.videoWidth;
	}

	public static void setVideoWidth(VideoView view, int videoWidth) {
		view.videoWidth = videoWidth;
	}

	public static int getVideoHeight(VideoView view) {
		return view.videoHeight;
	}

	public static void setVideoHeight(VideoView view, int videoHeight) {
		view.videoHeight = videoHeight;
	}

	public static int getSurfaceWidth(VideoView view) {
		return view.surfaceWidth;
	}

	public static int getSurfaceHeight(VideoView view) {
		return view.surfaceHeight;
	}

	public static MediaController getMediaController(VideoView view) {
		return view.mediaController;
	}

	public static OnCompletionListener getCompletionListener(VideoView view) {
		return view.completionListener;
	}

	public static OnPreparedListener getPreparedListener(VideoView view) {
		return view.preparedListener;
	}

	public static OnBufferingUpdateListener getBufferingListener(VideoView view) {
		return view.bufferingListener;
	}

	public static void setBufferPercentage(VideoView view, int bufferPercentage) {
		view.bufferPercentage = bufferPercentage;
	}

	public static OnErrorListener getErrorListener(VideoView view) {
		return view.errorListener;
	}

	public static void setStartWhenPrepared(VideoView view, boolean startWhenPrepared) {
		view.startWhenPrepared = startWhenPrepared;
	}

	public static boolean isStartWhenPrepared(VideoView view) {
		return view.startWhenPrepared;
	}

	public static void setSeekWhenPrepared(VideoView view, int seekWhenPrepared) {
		view.seekWhenPrepared = seekWhenPrepared;
	}

	public static int getSeekWhenPrepared(VideoView view) {
		return view.seekWhenPrepared;
	}

	public static MySizeChangeLinstener getSizeChangeListener(VideoView view) {
		return view.sizeChangeListener;
	}

// Get & Set the Viedo Display Width & Height
	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setVideoScale(int width, int height) {
		// Requires existing layout params; a view that has none yet makes this throw
		// NullPointerException.
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		lp.height = height;
		lp.width = width;
		this.setLayoutParams(lp);
	}

	public void setMySizeChangeLinstener(MySizeChangeLinstener listener) {
		sizeChangeListener = listener;
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The video size is only the default: under AT_MOST or EXACTLY getDefaultSize returns the
		// spec size, so with videoWidth 0 and AT_MOST 1920 the width is 1920; only UNSPECIFIED
		// gives the video size.
		setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec), getDefaultSize(videoHeight, heightMeasureSpec));
	}

	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		// Example: desired 1280 with AT_MOST 1920 gives 1280, with EXACTLY 1920 gives 1920, with
		// UNSPECIFIED gives 1280.
		int result = desiredSize;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
			case MeasureSpec.UNSPECIFIED :
				result = desiredSize;
				break;

			case MeasureSpec.AT_MOST :

				result = Math.min(desiredSize, specSize);
				break;
			case MeasureSpec.EXACTLY :
				result = specSize;
				break;

			default :
				break;
		}

		return result;
	}

	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		// The surface callback built on this view receives the surface lifecycle events.
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Focus lets this view receive the key events handled in onKeyDown.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	public void setVideoURI(Uri uri) {
		videoUri = uri;
		// A new URI drops any pending start or seek from the previous one.
		startWhenPrepared = false;
		seekWhenPrepared = 0;
		// If no surface exists yet, this opens nothing and the URI waits in videoUri.
		openVideo();
		requestLayout();
		invalidate();
	}

	public void stopPlayback() {
		if (mediaPlayer != null) {
			// Stop then release, and the field is cleared so every guarded method treats the
			// player as absent.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public static void openVideo(VideoView view) {
		view.openVideo();
	}

	private void openVideo() {
		if (videoUri == null || surfaceHolder == null)
			return;

		// close media and force the player to pause
		Intent intent = new Intent("com.android.music.musicservicecommand");
		// Broadcasts a pause command to the platform music service on each open, so other audio
		// does not play over the video.
		intent.putExtra("command", "pause");
		context.sendBroadcast(intent);

		if (mediaPlayer != null) {
			// An earlier player is reset and released before the new one is built, so only one
			// MediaPlayer is held at a time.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			// Prepared, duration and buffer state are reset before prepareAsync so queries made
			// while preparing return the unprepared values.
			prepared = false;
			Log.v(TAG, "reset duration to -1 in openVideo");
			duration = -1;
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			bufferPercentage = 0;
			// setDataSource may throw IOException or IllegalArgumentException; both are caught
			// below.
			mediaPlayer.setDataSource(context, videoUri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns at once; readiness is reported to internalPreparedListener.
			mediaPlayer.prepareAsync();

			// Attaches here because the controller needs an existing player.
			attachMediaController();
		} catch (IOException ex) {
			Log.w(TAG, "Unable to open content: " + videoUri, ex);
			if (errorListener != null) {
				// The client error listener receives MEDIA_ERROR_UNKNOWN with extra 0; the failed
				// player stays in mediaPlayer.
				errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
			
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + videoUri, ex);
			if (errorListener != null) {
				errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			// The old controller is hidden before it is replaced.
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	private void attachMediaController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			// Anchors to the parent when it is a View, else to this view.
			View anchorView = getParent() instanceof View ? (View) getParent() : this;
			mediaController.setAnchorView(anchorView);
			// The controller is enabled only once preparation has finished.
			mediaController.setEnabled(prepared);
		}
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		// Only stored; the MediaPlayer is registered with the internal listeners, never with this
		// one.
		bufferingListener = listener;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Taps toggle the controller but return false, so the event is not consumed here.
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleController();
		}
		return false;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleController();
		}
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume, menu and call keys skip the handling below and go straight to the
		// superclass.
		boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;

		if (prepared && isKeyCodeSupported && mediaPlayer != null && mediaController != null) {

			// Headset hook and play/pause toggle playback and are consumed; the stop key pauses
			// only while playing and, like other keys, still reaches the superclass.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
				pause();
				mediaController.show();
			} else {
				toggleController();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void toggleController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	public void start() {
		// Called before preparation, this only records that playback should begin once prepared.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
			startWhenPrepared = false;
		} else {
			startWhenPrepared = true;
		}
	}

	public void pause() {
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		// Any pause cancels a pending start, even when no player exists.
		startWhenPrepared = false;
	}

	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			// Example: the first call after preparation reads 600000 ms and caches it; a value of
			// 0 or less is read again from the player on every call.
			return duration > 0 ? duration : (duration = mediaPlayer.getDuration());
		}

		// When unprepared the cache is reset to -1, which callers must treat as unknown.
		duration = -1;
		return duration;
	}

	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {

			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	public void seekTo(int msec) {

		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(msec);
		} else {
			// Only the latest seek before preparation is kept; each call overwrites the previous
			// value.
			seekWhenPrepared = msec;
		}
	}

	public boolean isPlaying() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.isPlaying();
		}
		return false;

	}

	public int getBufferPercentage() {
		// The percentage is set through setBufferPercentage and reset to 0 on each openVideo; with
		// no player this returns 0.
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	public boolean canPause() {
		// These capability checks always return true, so callers' canSeekForward and
		// canSeekBackward guards never block.
		return true;
	}

	public boolean canSeekBackward() {
		return true;
	}

	public boolean canSeekForward() {
		return true;
	}

	public int getAudioSessionId() {
		// Always reports session id 0.
		return 0;
	}

	public interface MySizeChangeLinstener {
		public void doMyThings();
	}
}
