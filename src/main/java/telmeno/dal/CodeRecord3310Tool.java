/*
 * Wraps the session's CodeRecord3310L DAO in a singleton that offers query, insert, update and
 * delete helpers. Callers get the instance through getOutInstance. That call also loads the DAO
 * from the application's DaoSession into a static field that every other method reads, so it must
 * come first.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class CodeRecord3310Tool {
    /**
     * Static and null until getOutInstance runs; each call of that method overwrites it with the
     * DAO of the current application session.
     */
    private static CodeRecord3310LDao sCodeRecordDao;
    private static CodeRecord3310Tool outInstance = new CodeRecord3310Tool();

    public static CodeRecord3310Tool getOutInstance() {
        if (outInstance == null) {
            synchronized (CodeRecord3310Tool.class) {
                if (outInstance == null)
                    outInstance = new CodeRecord3310Tool();
            }

        }
        // Refreshed on every call, not only when the instance is created, so the tool follows
        // whatever session MainApplication returns at that moment.
        sCodeRecordDao = MainApplication.getDaoSession().getCodeRecord3310LDao();
        return outInstance;
    }

    /**
     * 根据时间删除记录
     */
    public void deletaByTime(String time) {
        // One row with this time is deleted, none when no row has it.
        CodeRecord3310L codeRecordL = sCodeRecordDao.queryBuilder().where(CodeRecord3310LDao.Properties.Time.eq(time)).limit(1).build().unique();
        if (codeRecordL != null) {
            sCodeRecordDao.delete(codeRecordL);
        }
    }

    /**
     * 清空表
     */
    public void deleteAll() {
        sCodeRecordDao.deleteAll();
    }

    /**
     * 根据ID删除该记录
     */
    public void deleteById(Long id) {
        // There is no limit here, so unique() throws if more than one row carries this id. It
        // returns null when none does, and then nothing is deleted.
        CodeRecord3310L codeRecordL = sCodeRecordDao.queryBuilder().where(CodeRecord3310LDao.Properties.Id.eq(id)).build().unique();
        if (codeRecordL != null) {
            sCodeRecordDao.delete(codeRecordL);
        }

    }

    /**
     * 删除一条数据
     */
    public void deleteOne(CodeRecord3310L bean) {
        sCodeRecordDao.delete(bean);
    }

    /**
     * 根据车辆表ID获取信息
     */
    public CodeRecord3310L getByCarNum(Long vehicleNum) {
        // Returns null when no row has this vehicle number, and throws when several do.
        return sCodeRecordDao.queryBuilder().where(CodeRecord3310LDao.Properties.VehicleNum.eq(vehicleNum)).build().unique();
    }

    /**
     * 根据Id查询结果
     */
    public CodeRecord3310L getById(Long id) {
        return sCodeRecordDao.queryBuilder().where(CodeRecord3310LDao.Properties.Id.eq(id)).build().unique();
    }

    public Long getIdByTime(String time) {
        // limit(1) keeps unique() from throwing when several rows share a time; the first match is
        // used.
        CodeRecord3310L codeRecordL = sCodeRecordDao.queryBuilder().where(CodeRecord3310LDao.Properties.Time.eq(time)).limit(1).build().unique();
        if (codeRecordL != null) {
            return codeRecordL.getId();
        }
        // -1 tells the caller that no row has this time.
        return -1l;
    }

    /**
     * 增加一条数据
     */
    public void insertBean(CodeRecord3310L bean) {
        sCodeRecordDao.insert(bean);
    }

    /**
     * 查询所有数据
     */
    public List<CodeRecord3310L> querryAll() {
        return sCodeRecordDao.loadAll();
    }

    /**
     * 更新数据
     */
    public void upData(CodeRecord3310L bean) {
        sCodeRecordDao.update(bean);
    }
}
