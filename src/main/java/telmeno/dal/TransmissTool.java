/*
 * Gives callers one shared object that inserts, deletes and lists TransmissL rows through the
 * TransmissLDao of the application's DaoSession. Call getOutInstance before any instance method:
 * it is the only place that assigns the static DAO field, and it fetches the DAO again on every
 * call.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class TransmissTool {

    private static TransmissTool outInstance = new TransmissTool();
    private static TransmissLDao stransmissLDao;


    public static TransmissTool getOutInstance() {
        if (outInstance == null) {
            synchronized (TransmissTool.class) {
                if (outInstance == null) {
                    outInstance = new TransmissTool();
                }
            }
        }
        stransmissLDao = MainApplication.getDaoSession().getTransmissLDao();
        return outInstance;
    }

    public void insert(TransmissL transmissL) {
        stransmissLDao.insert(transmissL);
    }

    public void deleteById(Long id) {
        // unique() returns null when no row has this id, so an unknown id deletes nothing.
        TransmissL t = stransmissLDao.queryBuilder().where(TransmissLDao.Properties.Id.eq(id)).build().unique();
        if (t != null) {
            stransmissLDao.delete(t);
        }
    }

    public void deleteAll() {
        stransmissLDao.deleteAll();

    }

    public List<TransmissL> querryAll() {
        return stransmissLDao.loadAll();
    }
}
