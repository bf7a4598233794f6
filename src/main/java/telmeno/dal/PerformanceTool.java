/*
 * Wraps PerformanceLDao with insert, update, delete and query helpers for performance records,
 * shared through one static instance. getOutInstance must be called before any other method,
 * because it loads the DAO from the application's DaoSession into the static field the methods
 * use.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class PerformanceTool {
    private static PerformanceTool outInstance = new PerformanceTool();
    /**
     * Null until getOutInstance runs; every method here dereferences it.
     */
    private static PerformanceLDao  sPerformanceLDao;

    public static PerformanceTool getOutInstance() {
        if (outInstance == null) {
            synchronized (PerformanceTool.class) {
                if (outInstance == null) {
                    outInstance = new PerformanceTool();
                }
            }
        }
        // Re-fetched on each getOutInstance call, so the tool always uses the DaoSession the
        // application currently returns.
        sPerformanceLDao = MainApplication.getDaoSession().getPerformanceLDao();
        return outInstance;
    }

    public void delete(PerformanceL performanceL) {
        sPerformanceLDao.delete(performanceL);
    }

    public void deleteAll() {
        sPerformanceLDao.deleteAll();
    }

    public void deleteByTestType(int testType) {
        // Deletes matching rows directly in SQL; entities already loaded stay cached in the
        // session.
        sPerformanceLDao.queryBuilder().where(PerformanceLDao.Properties.TestType.eq(testType)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public PerformanceL getById(Long id) {
        // unique() returns null when nothing matches; id is the primary key, so at most one row
        // can match.
        return sPerformanceLDao.queryBuilder().where(PerformanceLDao.Properties.Id.eq(id)).build().unique();
    }

    public void insertBean(PerformanceL performanceL) {
        sPerformanceLDao.insert(performanceL);
    }

    public List<PerformanceL> querryAll() {
        return sPerformanceLDao.loadAll();
    }

    public List<PerformanceL> queryAll() {
        return sPerformanceLDao.loadAll();
    }

    public List<PerformanceL> queryByTestType(int testType) {
        // Only records of this test type whose VEHICLE_NUM equals 0 match; rows with NULL there
        // are left out.
        List<PerformanceL> list = sPerformanceLDao.queryBuilder().where(
                PerformanceLDao.Properties.TestType.eq(testType),
                PerformanceLDao.Properties.VehicleNum.eq(0L))
                .build().list();
        List<PerformanceL> result = new ArrayList<>();
        // Copies the rows in the reverse of the order the query produced; e.g. [a, b, c] becomes
        // [c, b, a].
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));
        }
        return result;
    }
    public void upData(PerformanceL performanceL){
        // The record must already carry its id, since update finds the row by key.
        sPerformanceLDao.update(performanceL);
    }
}
