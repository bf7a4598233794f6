/*
 * Wraps the VehicleL DAO of the application's DaoSession behind one shared instance offering
 * delete, lookup, insert, name-check, load-all and update calls. getOutInstance must run before
 * any other method, because each call re-reads the DAO from MainApplication into the static
 * sVehicleDao that every method uses.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class VehicleTool {
    private static VehicleLDao sVehicleDao;
    private static VehicleTool outInstance = new VehicleTool();

    public static VehicleTool getOutInstance() {
        if (outInstance == null) {
            synchronized (VehicleTool.class) {
                if (outInstance == null) {
                    outInstance = new VehicleTool();
                }
            }
        }

        sVehicleDao = MainApplication.getDaoSession().getVehicleLDao();
        return outInstance;
    }

    public void deleteAll() {
        sVehicleDao.deleteAll();
    }

    public void deleteOne(VehicleL v) {
        sVehicleDao.delete(v);
    }

    /**
     * Queries the primary key, so at most one row matches; unique() returns null when none does.
     */
    public VehicleL getById(Long id) {
        Query<VehicleL> uniqueQuery = sVehicleDao.queryBuilder()
                .where(VehicleLDao.Properties.Id.eq(id))
                .build();

        return uniqueQuery.unique();
    }

    public void insert(VehicleL vehicleL) {
        sVehicleDao.insert(vehicleL);
    }

    /**
     * True when at least one stored vehicle already has exactly this name.
     */
    public boolean isSaveSameName(String vehicleName) {
        return 0 != sVehicleDao.queryBuilder()
                .where(VehicleLDao.Properties.Name.eq(vehicleName))
                .count();
    }

    public List<VehicleL> quellAll() {
        return sVehicleDao.loadAll();
    }

    public void updata(VehicleL v) {
        sVehicleDao.update(v);
    }
}
