/*
 * Exposes a shared instance that inserts FileL rows and checks whether any row holds a given key,
 * refetching the DAO from the application's DaoSession each time the instance is requested.
 */
package telmeno.dal;

import telmeno.MainApplication;

/**
 * Gives access to FileLDao (key/value rows) through one shared instance.
 */
public class FileLTool {

    private static FileLTool outInstance = new FileLTool();
    /**
     * Static and set only in getOutInstance, so insertBean and isSave need getOutInstance to have
     * run first.
     */
    private static FileLDao sFileLDao;


    public static FileLTool getOutInstance() {
        if (outInstance == null) {
            synchronized (FileLTool.class) {
                if (outInstance == null) {
                    outInstance = new FileLTool();
                }
            }
        }
        // The DAO is fetched again on every call, like the other Tools.
        sFileLDao = MainApplication.getDaoSession().getFileLDao();
        return outInstance;
    }

    public void insertBean(FileL fileL) {
        sFileLDao.insert(fileL);
    }

    /**
     * True when at least one row holds this key.
     */
    public boolean isSave(String key) {
        long count = sFileLDao.queryBuilder().where(FileLDao.Properties.Key.eq(key)).
                buildCount().count();
        return count > 0;
    }
}
