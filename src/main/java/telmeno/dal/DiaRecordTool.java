/*
 * Gives one shared access point to DiaRecordLDao for deleting, looking up, inserting, listing and
 * updating diagnostic records. The instance is created when the class is initialized, and each
 * getOutInstance call fetches the DAO again from the application's session into a static field.
 * Lookups match on time, id or vehicle number. getIdByTime returns -1 instead of null when no
 * record matches, and querryAll returns a new ArrayList of all rows.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class DiaRecordTool {
    /**
     * Created at class initialization, so getOutInstance finds it already set.
     */
    private static DiaRecordTool outInstance = new DiaRecordTool();
    private static DiaRecordLDao sDiaReDao;

    public static DiaRecordTool getOutInstance() {
        if (outInstance == null) {

            synchronized (DiaRecordTool.class) {
                if (outInstance == null) {
                    outInstance = new DiaRecordTool();
                }
            }
        }
        // Runs on every call, so the instance methods use whatever DAO the current session
        // provides.
        sDiaReDao = MainApplication.getDaoSession().getDiaRecordLDao();
        return outInstance;
    }

    //根据时间删除一条数据
    public void deletaByTime(String endTime) {
        // TIME is not unique in the table: one record with this time is deleted, none when no
        // record has it.
        DiaRecordL diaL = sDiaReDao.queryBuilder().where(DiaRecordLDao.Properties.Time.eq(endTime)).limit(1).build().unique();
        if (diaL != null) {
            sDiaReDao.delete(diaL);
        }
    }

    //删除所有
    public void deleteAll() {
        sDiaReDao.deleteAll();
    }

    //根据id删除记录
    public void deleteById(Long id) {
        // Looks the record up first and deletes nothing when the id is absent.
        DiaRecordL logs = sDiaReDao.queryBuilder().where(DiaRecordLDao.Properties.Id.eq(id)).build().unique();
        if (logs != null) {
            sDiaReDao.delete(logs);
        }
    }

    //删除一个
    public void deleteOne(DiaRecordL bean) {
        sDiaReDao.delete(bean);
    }

    //根据车辆号获取一条数据
    public DiaRecordL getByCarNum(Long carNum) {
        // There is no limit here, so if several records share the vehicle number, unique() throws
        // instead of choosing one.
        return sDiaReDao.queryBuilder().where(DiaRecordLDao.Properties.VehicleNum.eq(carNum)).build().unique();
    }

    //根据id获取一条数据
    public DiaRecordL getById(Long id) {

        return sDiaReDao.queryBuilder().where(DiaRecordLDao.Properties.Id.eq(id)).build().unique();
    }

    //根据时间返回id，找不到时返回-1
    public Long getIdByTime(String endTime) {
        // limit(1) keeps unique() from throwing when several records share a time; the row
        // returned is the first one the query yields.
        DiaRecordL log = sDiaReDao.queryBuilder().where(DiaRecordLDao.Properties.Time.eq(endTime)).limit(1).build().unique();
        if (log != null) {
            return log.getId();
        }
        // -1 is the not-found value for callers that expect a Long.
        return -1L;
    }

    //插入一条记录
    public void insertBean(DiaRecordL bean) {
        sDiaReDao.insert(bean);
    }

    //查询所有
    public ArrayList<DiaRecordL> querryAll() {
        List<DiaRecordL> loadAll = sDiaReDao.loadAll();
        // Copies the loaded list so the method can return an ArrayList.
        return new ArrayList<>(loadAll);
    }

    //更新数据
    public void upData(DiaRecordL beanL) {
        sDiaReDao.update(beanL);
    }

}
