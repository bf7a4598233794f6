/*
 * Process-wide singleton that fans a Message out to registered Activities on the main thread.
 * register keeps weak references to Activities that implement MessageReceiver. createMessage
 * obtains a Message bound to the internal Handler, postMessage queues it, and handleMessage
 * delivers it to each registered Activity that is neither destroyed nor finishing, pruning dead
 * entries as it goes. currentActivity tracks the most recently registered entry and is cleared
 * when that entry is unregistered or pruned.
 */
package telmeno.ui3110.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import telmeno.widget.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局Activity消息转发器
 *
 */
public class ActivityMessageHub {
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    // 在主线程 Looper 上分发消息
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (activities.isEmpty()) {
                return;
            }

            for (WeakReference<Activity> weakReference : new ArrayList<>(activities)) {
                Activity activity = weakReference.get();
                if (isAlive(activity)) {
                    if (activity instanceof MessageReceiver) {
                        ((MessageReceiver) activity).onMessage(message);
                    }
                } else {
                    // The loop runs over a copy, so a dead entry is pruned here and the receivers
                    // after it still get this message.
                    activities.remove(weakReference);
                    if (currentActivity == weakReference) {
                        currentActivity = null;
                    }
                }
            }
        }
    };

    public interface MessageReceiver {
        void onMessage(Message message);
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, through the JVM's lazy, thread-safe
         * initialisation of the holder class.
         */
        private static final ActivityMessageHub INSTANCE = new ActivityMessageHub();
    }

    public static ActivityMessageHub getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isAlive(Activity activity) {
        // Treats an Activity that is already finishing as dead, so it stops receiving messages and
        // is pruned on the next dispatch.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * 创建消息
     * @param what      消息类型
     * @param obj       消息数据
     * @return
     */
    public Message createMessage(int what, Object obj) {
        // Taken from the Handler's message pool with this hub's Handler as its target, so
        // postMessage delivers it to handleMessage.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;

        return message;
    }

    /**
     * 注册 Activity 到消息接收器
     * @param activity  目标 Activity
     */
    public void register(Activity activity) {
        if (activity instanceof MessageReceiver) {
            currentActivity = new WeakReference<>(activity);
            // Registering one Activity twice adds two entries, so it receives each message twice
            // until both are unregistered.
            activities.add(currentActivity);
        } else {
            LogUtils.logDebug("-------------OnReceiveMessageListener 接口未实现--------------");
        }
    }

    /**
     * 发布消息
     * @param message 请通过 createMessage 创建
     */
    public void postMessage(Message message) {
        handler.sendMessage(message);
    }

    /**
     * 反注册接收容器中的 Activity
     * @param activity  目标 Activity
     */
    public void unregister(Activity activity) {
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }

        // Removes only the first matching entry. The break right after remove is required, because
        // continuing a for-each over an ArrayList after a removal throws
        // ConcurrentModificationException. Passing null matches an entry whose Activity has
        // already been collected.
        for (WeakReference<Activity> activityWeakReference : activities) {
            if (activityWeakReference.get() == activity) {
                activities.remove(activityWeakReference);
                break;
            }
        }
    }

    private ActivityMessageHub() {}

}
