package telmeno.widget.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame-by-frame image animation: shows each drawable of frames in turn on the ImageView, one
 * every frameDuration ms. It starts playing as soon as it is made. A looping animation starts over
 * after the last frame (onRepeat); a single pass stops on the last frame (onFinish).
 */
public class FrameAnimator {

    /**
     * Told when a pass starts, when a looping animation starts over and when a single pass ends.
     */
    public abstract static class ProgressListener {
        public void onStart() {
        }

        public abstract void onRepeat();

        public abstract void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ImageView imageView;

    private final int[] frames;

    private final int frameDuration;

    private final boolean loop;

    private int index;

    private boolean paused;

    private boolean stopped;

    private ProgressListener progressListener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (stopped || paused) {
                return;
            }
            index++;
            if (index >= frames.length) {
                if (loop) {
                    index = 0;
                    if (progressListener != null) {
                        progressListener.onRepeat();
                    }
                    // The listener may have stopped the animation.
                    if (stopped || paused) {
                        return;
                    }
                } else {
                    index = frames.length - 1;
                    stopped = true;
                    if (progressListener != null) {
                        progressListener.onFinish();
                    }
                    return;
                }
            }
            imageView.setImageResource(frames[index]);
            handler.postDelayed(this, frameDuration);
        }
    };

    public FrameAnimator(ImageView imageView, int[] frames, int frameDuration, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.loop = loop;
        play();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Plays from the first frame.
     */
    private void play() {
        handler.removeCallbacks(nextFrame);
        index = 0;
        paused = false;
        stopped = false;
        if (frames == null || frames.length == 0) {
            stopped = true;
            return;
        }
        imageView.setImageResource(frames[0]);
        if (progressListener != null) {
            progressListener.onStart();
        }
        handler.postDelayed(nextFrame, frameDuration);
    }

    public void start() {
        play();
    }

    public void restart() {
        play();
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(nextFrame);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(nextFrame);
    }

    public void resume() {
        if (paused && !stopped) {
            paused = false;
            handler.postDelayed(nextFrame, frameDuration);
        }
    }

    public boolean isPaused() {
        return paused;
    }
}
