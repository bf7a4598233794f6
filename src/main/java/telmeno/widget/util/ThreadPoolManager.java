/*
 * A lazily created shared wrapper around a fixed pool of nine threads. getInstance builds it once
 * under a class lock, and execute hands tasks to the pool.
 */
package telmeno.widget.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private ExecutorService executor;
    private static ThreadPoolManager instance;

    public ThreadPoolManager(){
        int CORE_POOL_SIZE= 9;
        executor = Executors.newFixedThreadPool(CORE_POOL_SIZE);
    }


    public static ThreadPoolManager getInstance(){
        if (instance ==null)
        {
            synchronized (ThreadPoolManager.class)
            {
                if (instance==null)
                {
                    instance= new ThreadPoolManager();
                 }
            }
        }
        return instance;
    }

    // 执行任务
    public void execute(Runnable runnable) {
        try {
            // Any exception from submission, such as a rejection, is swallowed and the task is
            // dropped without notice.
            executor.execute(runnable);
        } catch (Exception ex) {
        }
    }

}
