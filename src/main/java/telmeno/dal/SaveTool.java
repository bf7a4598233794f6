/*
 * Wraps SaveLDao in a shared helper with one-line operations on the SAVE_L table: insert, load
 * all, delete all, look up by id, and read-modify-write updates of single boolean flags. The DAO
 * is held in a static field that getOutInstance assigns, so that call must come before any other
 * method.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class SaveTool {
    private static SaveTool outInstance = new SaveTool();
    private static SaveLDao sSaveLDao;
    public static SaveTool getOutInstance()
    {
        if (outInstance == null) {
            synchronized (SaveTool.class) {
                if (outInstance == null) {
                    outInstance = new SaveTool();

                }
            }
        }
        // Reassigned from the application's DaoSession on every call, not just the first one.
        sSaveLDao = MainApplication.getDaoSession().getSaveLDao();
        return outInstance;

    }


    public void deleteAll(){
        sSaveLDao.deleteAll();
    }

    public void insertBean(SaveL cloudHistory) {
        sSaveLDao.insert(cloudHistory);
    }

    public void upDateById(SaveL cloudHistory) {

        // A null argument is ignored instead of being passed to update.
        if (cloudHistory != null) {
            sSaveLDao.update(cloudHistory);
        }
    }

    public SaveL getById(long  vin) {

        // unique() gives null when no row has this id; because id is the primary key, at most one
        // row can match.
        return sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(vin)).
                build().unique();
    }

    public List<SaveL> queryAll() {

        return sSaveLDao.loadAll();
    }
    public boolean isSaveById(Long id) {

        // Counts matching rows instead of loading the entity; the result is true only when a row
        // with this id exists.
        long count =  sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(id)).
                buildCount().count();
        return count>0;
    }
    public void upDateDaslById(Long id, boolean saveDasTool) {
        // Loads the row, changes one flag and writes the whole row back; an unknown id does
        // nothing. The other upDate...ById methods below follow the same steps for their own
        // field.
        SaveL cloudHistory = sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(id)).
                build().unique();
        if (cloudHistory != null) {
            cloudHistory.setSaveDasTool(saveDasTool);
            sSaveLDao.update(cloudHistory);
        }
    }
    public void upDateDefalutlById(Long id, boolean saveDefault) {
        SaveL cloudHistory = sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(id)).
                build().unique();
        if (cloudHistory != null) {
            cloudHistory.setSaveDefault(saveDefault);
            sSaveLDao.update(cloudHistory);
        }
    }
    public void upDateDiaPidById(Long id, boolean saveDiagnoicPid) {
        SaveL cloudHistory = sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(id)).
                build().unique();
        if (cloudHistory != null) {
            cloudHistory.setSaveDiagnoicPid(saveDiagnoicPid);
            sSaveLDao.update(cloudHistory);
        }
    }
    public void upDatePagelById(Long id, boolean savePage) {
        SaveL cloudHistory = sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(id)).
                build().unique();
        if (cloudHistory != null) {
            cloudHistory.setSavePage(savePage);
            sSaveLDao.update(cloudHistory);
        }
    }
    public void upDatePidById(Long id, boolean savePid) {
        SaveL cloudHistory = sSaveLDao.queryBuilder().where(SaveLDao.Properties.Id.eq(id)).
                build().unique();
        if (cloudHistory != null) {
            cloudHistory.setSavePid(savePid);
            sSaveLDao.update(cloudHistory);
        }
    }
}
