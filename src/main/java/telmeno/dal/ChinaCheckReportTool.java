/*
 * Gives the rest of the app one shared object for inserting, looking up, listing and deleting
 * ChinaCheckReportL rows, backed by the DAO from the application's DaoSession. The DAO field is
 * static and is only assigned inside getOutInstance. Callers must therefore obtain the object
 * through getOutInstance before calling any of its methods.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class ChinaCheckReportTool {
    private static ChinaCheckReportLDao sChinaCheckReportDao;
    private static ChinaCheckReportTool outInstance = new ChinaCheckReportTool();

    public static ChinaCheckReportTool getOutInstance() {
        if (outInstance == null) {
            synchronized (ChinaCheckReportTool.class) {
                if (outInstance == null) {
                    outInstance = new ChinaCheckReportTool();
                }
            }
        }
        // The DAO is fetched again on every call, so it always comes from the session that
        // MainApplication returns at that moment.
        sChinaCheckReportDao = MainApplication.getDaoSession().getChinaCheckReportLDao();
        return outInstance;
    }

    // 删除数据
    public void deletaById(Long id) {
        // Id is the primary key, so at most one row matches, and unique() gives null when none
        // does. In that case nothing is deleted.
        ChinaCheckReportL entity = sChinaCheckReportDao.queryBuilder().where(ChinaCheckReportLDao.Properties.Id.eq(id)).build().unique();
        if (entity != null) {
            sChinaCheckReportDao.delete(entity);
        }
    }

    // 删除数据
    public void deletaByTime(String time) {
        // TIME is not a key: one row with this time is deleted, none when no row has it.
        ChinaCheckReportL entity = sChinaCheckReportDao.queryBuilder().where(ChinaCheckReportLDao.Properties.Time.eq(time)).limit(1).build().unique();
        if (entity != null) {
            sChinaCheckReportDao.delete(entity);
        }
    }

    // 讲所有的表里面的数据清空
    public void deleteAll() {
        sChinaCheckReportDao.deleteAll();
    }

    // 根据id删除
    public void deleteById(Long id) {
        ChinaCheckReportL report = sChinaCheckReportDao.queryBuilder().where(ChinaCheckReportLDao.Properties.Id.eq(id)).build().unique();
        if (report != null) {
            sChinaCheckReportDao.delete(report);
        }

    }

    /**
     * greenDAO deletes by the entity's key, so the report needs a non-null id.
     */
    public void deleteOne(ChinaCheckReportL report) {
        sChinaCheckReportDao.delete(report);
    }

    public ChinaCheckReportL getById(Long id) {
        // Returns null when no row has this id.
        return sChinaCheckReportDao.queryBuilder().where(ChinaCheckReportLDao.Properties.Id.eq(id)).build().unique();

    }

    public void insertBean(ChinaCheckReportL report) {
        // A report with a null id gets the new row id written into it by the DAO after the insert.
        sChinaCheckReportDao.insert(report);
    }

    // 查询所有记录
    public ArrayList<ChinaCheckReportL> querryAll() {
        List<ChinaCheckReportL> fixReportList = sChinaCheckReportDao.loadAll();
        // Copies the loaded rows into a new ArrayList so the method can return that concrete type.
        return new ArrayList<>(fixReportList);
    }
}
