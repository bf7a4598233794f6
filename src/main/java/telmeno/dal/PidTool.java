/*
 * Lookup and maintenance helpers over PidLDao for PID entries, reached through one shared static
 * instance. getOutInstance must come first, since it loads the DAO from the application's
 * DaoSession into the static field every method uses. Most lookups query by pid, id or long name
 * and return a fixed fallback when nothing matches; those built on unique() throw if several rows
 * match.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class PidTool {
    private static PidTool outInstance = new PidTool();
    private static PidLDao sPidLDao;

    public static PidTool getOutInstance() {
        if (outInstance == null) {
            synchronized (PidTool.class) {
                if (outInstance == null) {
                    outInstance = new PidTool();
                }
            }
        }
        // Re-fetched on each call, so the tool always uses the DaoSession the application
        // currently returns.
        sPidLDao = MainApplication.getDaoSession().getPidLDao();
        return outInstance;
    }


    public void deleteAll() {
        sPidLDao.deleteAll();
    }

    public PidL getById(Long id) {
        // unique() returns null when no row matches; id is the primary key, so at most one can
        // match.
        return sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Id.eq(id))
                .build().unique();
    }

    public String getLongById(Long id) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Id.eq(id))
                .build().unique();
        if(PidLS==null){
            return "";
        }
        return PidLS.getLongName();
    }

    public String getLongNameByPid(int pid) {
        // Uses unique(), so two entries sharing one pid make this throw rather than pick one; no
        // match gives an empty string.
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        if (PidLS == null) {
            return "";
        }
        return PidLS.getLongName();
    }

    public int getMaxByPid(int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        if (PidLS == null) {
            // An unknown pid gets the range 0 to 100, together with getMinByPid.
            return 100;
        }
        return PidLS.getMax();
    }

    public int getMinByPid(int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        if (PidLS == null) {
            return 0;
        }
        return PidLS.getMin();
    }

    public int getPidByLongName(String longName) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.LongName.eq(longName))
                .build().unique();
        if (PidLS == null) {
            // Returns 17 when no entry has this long name.
            return 17;
        }
        return PidLS.getPid();
    }

    public PidL getPidLByLongName(String longName) {
        // Uses list() instead of unique(), so duplicate long names do not throw; the first row
        // returned wins and null means no match.
        List<PidL> PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.LongName.eq(longName))
                .build().list();
        if (PidLS != null && PidLS.size() > 0) {
            return PidLS.get(0);
        }
        return null;
    }

    public PidL getPidLByPid(int pid) {
        List<PidL> PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().list();
        if (PidLS != null && PidLS.size() > 0) {
            return PidLS.get(0);
        }
        return null;
    }

    public int getPidSize() {
        // Counts by loading every row into memory.
        return sPidLDao.loadAll().size();
    }

    public String getShortByPid(int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        // Gives the same result as getShortNameByPid: the short name, or an empty string when the
        // pid is unknown.
        if (PidLS != null) {
            return PidLS.getShortName();
        }
        return "";
    }

    public String getShortNameByPid(int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        if (PidLS == null) {
            return "";
        }
        return PidLS.getShortName();
    }

    public String getUnitsByPid(int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        if (PidLS == null) {
            return "";
        }
        return PidLS.getUnits();
    }

    public int getpPidById(Long id) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Id.eq(id))
                .build().unique();
        if (PidLS == null) {
            // Same fallback of 17 as getPidByLongName when the id is unknown.
            return 17;
        }
        return PidLS.getPid();
    }

    public void insertBean(PidL pidL) {
        sPidLDao.insert(pidL);
    }

    public boolean isSavePid(int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        // True when an entry with this pid exists; like the other unique() lookups it throws if
        // several do.
        return PidLS != null;
    }

    public boolean pidTure(Long Id, int pid) {
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Id.eq(Id))
                .build().unique();
        // False both when the id is unknown and when the entry found has a different pid.
        if (PidLS == null) {
            return false;
        }
        return PidLS.getPid() == pid;
    }

    public List<PidL> queryAll() {
        return sPidLDao.loadAll();
    }

    public void upDateLongShortNameUnitsByPid(int pid, String longName, String shortName, String units) {

        //先查询
        PidL PidLS = sPidLDao.queryBuilder()
                .where(PidLDao.Properties.Pid.eq(pid))
                .build().unique();
        // Does nothing when no entry has this pid; no new entry is inserted.
        if(PidLS==null){
            return;
        }

        // Chained setters change the loaded entity, then update writes it back by its id.
        PidLS.setLongName(longName).setShortName(shortName).setUnits(units);
        sPidLDao.update(PidLS);
    }
    public void updata(PidL pidL){
        // The entry must already carry an id, since update finds the row by key.
        sPidLDao.update(pidL);
    }
}
