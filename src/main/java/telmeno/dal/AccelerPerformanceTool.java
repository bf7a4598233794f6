/*
 * Wraps the greenDAO DAO for AccelerPerformanceL rows in a singleton offering insert, load-all,
 * lookup by id and several deletes. getOutInstance fetches the DAO from the application's
 * DaoSession into a static field that every other method uses, so it must be called first. Lookups
 * filter on the Id or Time property and call unique(), which gives null when nothing matches.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class AccelerPerformanceTool {
    private static AccelerPerformanceTool outInstance = new AccelerPerformanceTool();
    private static AccelerPerformanceLDao sAccelerPerformancetDao;


    public static AccelerPerformanceTool getOutInstance() {
        if (outInstance == null) {
            synchronized (AccelerPerformanceTool.class) {
                if (outInstance == null) {
                    outInstance = new AccelerPerformanceTool();
                }
            }
        }
        // Runs on every call, outside the lock, so the DAO is taken from the current session each
        // time the instance is requested.
        sAccelerPerformancetDao = MainApplication.getDaoSession().getAccelerPerformanceLDao();
        return outInstance;
    }

    //插入
    public void insertBean(AccelerPerformanceL bean) {
        // The insert binds the bean and, through updateKeyAfterInsert, writes the new rowid into
        // its id.
        sAccelerPerformancetDao.insert(bean);
    }

    //查询全部
    public List<AccelerPerformanceL> querryAll() {
        return sAccelerPerformancetDao.loadAll();
    }

    //根据ID查询
    public AccelerPerformanceL getById(Long id) {
        // Id is the primary key, so at most one row matches, and unique() returns it or null.
        return sAccelerPerformancetDao.queryBuilder()
                .where(AccelerPerformanceLDao.Properties.Id.eq(id))
                .build()
                .unique();
    }

    //删除
    public void deleteOne(AccelerPerformanceL bean) {
        // greenDAO deletes by the entity's key, so the bean must have its id set.
        sAccelerPerformancetDao.delete(bean);
    }

    //根据ID删除
    public void deleteById(Long id) {
        // Looks the row up first and returns without deleting when no row has this id.
        AccelerPerformanceL bean  =  sAccelerPerformancetDao.queryBuilder()
                .where(AccelerPerformanceLDao.Properties.Id.eq(id))
                .build()
                .unique();
        if (bean != null) {
            sAccelerPerformancetDao.delete(bean);
        }
    }

    //删除全部
    public void deleteAll() {
        sAccelerPerformancetDao.deleteAll();
    }

    //根据时间删除
    public void deletaByTime(String time) {
        // TIME is not a unique column: one row with the given time is deleted, none when no row
        // has it.
        AccelerPerformanceL bean  =  sAccelerPerformancetDao.queryBuilder()
                .where(AccelerPerformanceLDao.Properties.Time.eq(time))
                .limit(1)
                .build()
                .unique();
        if (bean != null) {
            sAccelerPerformancetDao.delete(bean);
        }
    }

    //根据ID删除
    public void deletaById(Long id) {
        // Performs the same lookup-then-delete as deleteById, so a missing id is ignored.
        AccelerPerformanceL bean  =  sAccelerPerformancetDao.queryBuilder()
                .where(AccelerPerformanceLDao.Properties.Id.eq(id))
                .build()
                .unique();
        if (bean != null) {
            sAccelerPerformancetDao.delete(bean);
        }
    }

}
