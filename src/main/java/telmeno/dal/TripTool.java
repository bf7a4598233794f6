/*
 * Gives callers one shared object that saves, finds and deletes TripL rows through the TripLDao of
 * the application's DaoSession. Call getOutInstance before any instance method: it alone assigns
 * the static DAO field, and it fetches the DAO again on each call.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class TripTool {

    private static TripTool outInstance = new TripTool();
    private static TripLDao sTripDao;


    public static TripTool getOutInstance() {
        if (outInstance == null) {
            synchronized (TripTool.class) {
                if (outInstance == null) {
                    outInstance = new TripTool();
                }
            }
        }
        sTripDao = MainApplication.getDaoSession().getTripLDao();
        return outInstance;
    }

    public void insertBean(TripL tripL) {
        sTripDao.insert(tripL);
    }

    public void deleteAll() {
        sTripDao.deleteAll();
    }

    public void deleteByStartTime(Long startTime) {
        // unique() expects at most one trip with this start time. The same holds for id in
        // deleteById below.
        TripL t = sTripDao.queryBuilder().where(TripLDao.Properties.StartTime.eq(startTime)).build().unique();
        if (t != null) {
            sTripDao.delete(t);
        }
    }

    /**
     * Deletes the row whose id matches the id of tripL.
     */
    public void deleteOne(TripL tripL) {
        sTripDao.delete(tripL);
    }

    /**
     * Returns null when no trip has this id.
     */
    public TripL getById(Long id) {
        return sTripDao.queryBuilder().where(TripLDao.Properties.Id.eq(id)).build().unique();
    }

    public List<TripL> quarryAll() {
        return sTripDao.loadAll();
    }

    /**
     * limit(1) hands unique() at most one row. When several trips share this time, only the first
     * one the query returns is deleted; when none match, nothing happens.
     */
    public void deletaByTime(String time) {
        TripL t = sTripDao.queryBuilder().where(TripLDao.Properties.Time.eq(time)).limit(1).build().unique();
        if (t != null) {
            sTripDao.delete(t);
        }
    }

    public void deleteById(Long id) {
        TripL t = sTripDao.queryBuilder().where(TripLDao.Properties.Id.eq(id)).build().unique();
        if (t != null) {
            sTripDao.delete(t);
        }
    }


}
