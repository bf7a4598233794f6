/*
 * Wraps the DAO for DasL rows behind one shared instance with lookup, insert, delete and per-field
 * update helpers. getOutInstance must be called before any other method, because it fetches the
 * DAO from the application's session and stores it in a static field that every method uses. Most
 * update helpers follow the same path: find the row whose Id equals the given id, return quietly
 * if there is none, change one or two fields on the loaded entity, then write the whole entity
 * back with update.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class DasTool {
    /**
     * This field is static and reassigned on every getOutInstance call, so all callers share
     * whichever DAO the application's session held at the latest call. It is null until the first
     * call.
     */
    private static DasLDao sDasLDao;
    /**
     * Created eagerly when the class loads, so the null check in getOutInstance matters only if
     * this field is ever cleared.
     */
    private static DasTool outInstance = new DasTool();

    public static DasTool getOutInstance() {
        if (outInstance == null) {
            synchronized (DasTool.class) {
                if (outInstance == null) {
                    outInstance = new DasTool();
                }
            }
        }
        // Runs on each call, outside the lock, so the DAO always follows the session the
        // application currently returns.
        sDasLDao = MainApplication.getDaoSession().getDasLDao();
        return outInstance;
    }

    public void UpDataMaxValueById(Long id, int VlaueMax) {
        // unique() returns null when no row matches, and the check below then does nothing. It
        // fails if more than one row matches the id.
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setValueMax(VlaueMax);
            sDasLDao.update(query);
        }
    }

    public void UpDataMinValueById(Long id, int VlaueMax) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setValueMin(VlaueMax);
            sDasLDao.update(query);
        }
    }

    public void deletaAll() {
        sDasLDao.deleteAll();
    }

    public void deleteById(Long id) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            sDasLDao.delete(query);
        }
    }

    public void deleteByPageId(int pageId) {
        // Loads every row of the page into memory, then deletes them one at a time. An empty page
        // simply skips the loop.
        List<DasL> dasList = sDasLDao.queryBuilder().where(DasLDao.Properties.PageId.eq(pageId)).build().list();
        for (int i = 0; i < dasList.size(); i++) {
            sDasLDao.delete(dasList.get(i));
        }
    }

    /**
     * Returns null when no row has this id.
     */
    public DasL getById(Long id) {

        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        return query;
    }

    public void insertBean(DasL dasL) {
        sDasLDao.insert(dasL);
    }

    public List<DasL> queryAll() {
        return sDasLDao.loadAll();
    }

    public ArrayList<DasL> queryByPageId(int pageId) {
        // Copies the query result into a new ArrayList, so the caller can change that list without
        // affecting the query's own result.
        return new ArrayList<>(sDasLDao.queryBuilder().where(DasLDao.Properties.PageId.eq(pageId)).build().list());
    }

    public void upDataBringFirstById(Long id) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            // Adds one to the stored count; for example, 2 becomes 3 and is then written back.
            query.setBringFirst(query.getBringFirst() + 1);
            sDasLDao.update(query);
        }
    }

    public void upDate(DasL dasL) {
        // Writes every field of the given entity to its row, which is matched by the entity's key.
        sDasLDao.update(dasL);
    }

    public void upDateLeftById(Long id, float Left) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setLeft(Left);
            sDasLDao.update(query);
        }

    }

    public void upDateMaxByiD(Long id, int valueMax) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setValueMax(valueMax);
            sDasLDao.update(query);
        }
    }

    public void upDateMinByiD(Long id, int valueMin) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setValueMin(valueMin);
            sDasLDao.update(query);
        }
    }

    public void upDateMulById(Long id, int mulThousand) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setMulThousand(mulThousand);
            sDasLDao.update(query);
        }

    }

    public void upDateNumById(Long id, int showNumber) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            // The showNumber argument is stored through setFloatNumaber.
            query.setFloatNumaber(showNumber);
            sDasLDao.update(query);
        }
    }

    public void upDatePidById(Long id, int PidIndex) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setPid(PidIndex);
            sDasLDao.update(query);
        }
    }

    public void upDateRemoveByiD(Long id, boolean isRemove) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setRemoveDisplay(isRemove);
            sDasLDao.update(query);
        }
    }

    public void upDateStyleById(Long id, int style) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setStyle(style);
            sDasLDao.update(query);
        }
    }

    public void upDateTopById(Long id, float Top) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setTop(Top);
            sDasLDao.update(query);
        }

    }

    public void upDateWidthAndTopById(Long id, int Width, float Top) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            // setWidth returns the entity, so setTop applies to the same object, and one update
            // then writes both fields.
            query.setWidth(Width).setTop(Top);
            sDasLDao.update(query);
        }
    }

    public void upDateWidthById(Long id, int Width) {
        DasL query = sDasLDao.queryBuilder().where(DasLDao.Properties.Id.eq(id)).build().unique();
        if (query != null) {
            query.setWidth(Width);
            sDasLDao.update(query);
        }
    }

}
