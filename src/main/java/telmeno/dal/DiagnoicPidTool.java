/*
 * Wraps the DiagnoicpidLDao from the application's DAO session behind one shared instance. It
 * offers insert, delete-all, delete by id, and a load of all rows copied into a new ArrayList.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class DiagnoicPidTool {
    private static DiagnoicPidTool outInstance =  new DiagnoicPidTool();

    public static DiagnoicPidTool getOutInstance() {
        if (outInstance == null) {
            synchronized (DiagnoicPidTool.class) {
                if(outInstance == null) {
                    outInstance = new DiagnoicPidTool();
                }
            }
        }
        // The static DAO is assigned only here, so getOutInstance must run before any of the
        // instance methods below, which all go through sPidLDao.
        sPidLDao = MainApplication.getDaoSession().getDiagnoicpidLDao();
        return outInstance;
    }

    private static DiagnoicpidLDao sPidLDao;

    public void deleteAll(){
        sPidLDao.deleteAll();
    }


    public void  deleteById(Long id){
        DiagnoicpidL pidL =
                sPidLDao.queryBuilder().where(DiagnoicpidLDao.Properties.Id.eq(id))
                        .build().unique();
        // unique() returns null when no row has this id, so an unknown or null id deletes nothing
        // instead of failing.
        if (pidL != null) {
            sPidLDao.delete(pidL);
        }
    }

    public void insert(DiagnoicpidL pidL){
        sPidLDao.insert(pidL);
    }

    public ArrayList<DiagnoicpidL> querryAll(){
     return    new ArrayList<>(sPidLDao.loadAll());

    }
}
