/*
 * Wraps the DiagnoicReportLDao behind one shared instance to save, find and delete DiagnoicReportL
 * rows by id, time or vehicle number. Each lookup filters on one equality and calls unique() on
 * the built query. getOutInstance refreshes the static DAO and has to be called before any other
 * method.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class DiagnoicReportTool {
   private static DiagnoicReportTool  outInstance= new DiagnoicReportTool();

    public static DiagnoicReportTool getOutInstance() {
        if (outInstance == null) {
            synchronized (DiagnoicReportTool.class) {
                if(outInstance == null) {
                    outInstance = new DiagnoicReportTool();
                }
            }
        }
        sDiaReportDao = MainApplication.getDaoSession().getDiagnoicReportLDao();
        return outInstance;
    }

    private static DiagnoicReportLDao sDiaReportDao;
    /**
     * unique() returns null when no report has this time; of two with this time, one is deleted.
     */
    public void  deletaByTime(String time){
        DiagnoicReportL unique =
                sDiaReportDao.queryBuilder().where(DiagnoicReportLDao.Properties.Time.eq(time))
                        .limit(1).build().unique();
       if (unique != null) {
           sDiaReportDao.delete(unique);
       }
    }

/**
 * Returns -1 rather than null when no report has this time, so callers compare against -1 to
 * detect a miss.
 */
public Long getIdByTime(String time){
    DiagnoicReportL unique =
            sDiaReportDao.queryBuilder().where(DiagnoicReportLDao.Properties.Time.eq(time))
                    .limit(1).build().unique();
    if (unique != null){

        return  unique.getId();
    }else   return  (long) -1;

}


    public void insertBean (DiagnoicReportL item){
        sDiaReportDao.insert(item);
    }

    public void deleteAll(){
        sDiaReportDao.deleteAll();
    }


    /**
     * Unlike the time lookups, no limit(1) is applied here, so the result is the single report for
     * this vehicle number, or null when there is none.
     */
    public DiagnoicReportL getByCarNum(Long  carNumber){
        DiagnoicReportL unique =
                sDiaReportDao.queryBuilder().where(DiagnoicReportLDao.Properties.VehicleNum.eq(carNumber))
                        .build().unique();

        return  unique;


    }

    public DiagnoicReportL getById(Long id){
        DiagnoicReportL unique =
                sDiaReportDao.queryBuilder().where(DiagnoicReportLDao.Properties.Id.eq(id))
                        .build().unique();

        return  unique;


    }



    /**
     * Same lookup as getById, followed by a delete only when a row was found.
     */
    public void  deleteById(Long id){
        DiagnoicReportL pidL =
                sDiaReportDao.queryBuilder().where(DiagnoicReportLDao.Properties.Id.eq(id))
                        .build().unique();
        if (pidL != null) {
            sDiaReportDao.delete(pidL);
        }

    }



    public void deleteOne(DiagnoicReportL item){
        sDiaReportDao.delete(item);
    }


    /**
     * Copies loadAll into a new ArrayList, so adding to or removing from the returned list does
     * not touch the DAO's own result.
     */
    public ArrayList<DiagnoicReportL> querryAll(){
        return    new ArrayList<>(sDiaReportDao.loadAll());

    }
}
