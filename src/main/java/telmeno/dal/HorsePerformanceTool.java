/*
 * Wraps the greenDAO HorsePerformanceLDao with insert, lookup, delete and list helpers for
 * HorsePerformanceL rows. getOutInstance loads the DAO from the application's DaoSession into a
 * shared static field that every method uses, so it has to run first.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class HorsePerformanceTool {
    private static HorsePerformanceTool outInstance = new HorsePerformanceTool();
    private static HorsePerformanceLDao sHorsePerformanceDao;

    public static HorsePerformanceTool getOutInstance() {
        if (null == outInstance) {
            synchronized (HorsePerformanceTool.class) {
                if (null == outInstance) {
                    outInstance = new HorsePerformanceTool();
                }
            }
        }
        // The DAO is refreshed on every call, outside the lock.
        sHorsePerformanceDao = MainApplication.getDaoSession().getHorsePerformanceLDao();
        return outInstance;
    }

    public void deletaById(Long frameindex) {
        // Finds the row by Id and deletes it only if it is found, so an unknown id is ignored; it
        // behaves the same as deleteById.
        HorsePerformanceL performance = sHorsePerformanceDao.queryBuilder().where
                (HorsePerformanceLDao.Properties.Id.eq(frameindex))
                .build()
                .unique();
        if (performance != null) {
            sHorsePerformanceDao.delete(performance);
        }
    }

    public void deleteAll() {
        sHorsePerformanceDao.deleteAll();
    }

    public void deleteById(Long id) {
        HorsePerformanceL temp = sHorsePerformanceDao.queryBuilder().where
                (HorsePerformanceLDao.Properties.Id.eq(id))
                .build()
                .unique();
        if (temp != null) {
            sHorsePerformanceDao.delete(temp);
        }
    }

    public void deleteOne(HorsePerformanceL performance) {
        // Deletes by the entity's key, so the object needs a non-null id.
        sHorsePerformanceDao.delete(performance);
    }

    public HorsePerformanceL getById(Long id) {
        // Returns null when no row has this id.
        HorsePerformanceL performance = sHorsePerformanceDao.queryBuilder().where(HorsePerformanceLDao
                .Properties.Id
                .eq(id))
                .build()
                .unique();
        return performance;
    }

    public void insertBean(HorsePerformanceL performance) {
        sHorsePerformanceDao.insert(performance);
    }

    public ArrayList<HorsePerformanceL> querryAll() {
        // The rows are copied into a new ArrayList for the concrete return type, and an empty
        // table gives an empty list.
        List<HorsePerformanceL> list = sHorsePerformanceDao.loadAll();
        return new ArrayList<>(list);
    }


}
