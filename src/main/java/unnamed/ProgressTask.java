/*
 * Timer task whose every run calls VideoViewPlayer.callSendProgressMessage on the player owned by
 * the scheduling resume task.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final ResumePlaybackTask resumeTask;

    ProgressTask(ResumePlaybackTask resumeTask) {
        this.resumeTask = resumeTask;
    }

    @Override
    public void run() {
        VideoViewPlayer.callSendProgressMessage(resumeTask.player);
    }
}
