/*
 * Looks up, lists, counts, inserts, updates and deletes HelpMessageL rows through greenDAO query
 * builders on a shared static HelpMessageLDao. getOutInstance stores the DAO from the
 * application's DaoSession in that static field. It therefore has to be called before any instance
 * method, since every method here reads the field and would hit a NullPointerException while it is
 * unset.
 */
package telmeno.dal;

import telmeno.MainApplication;
import telmeno.widget.util.LogUtils;

import java.util.List;

public class HelpMessageTool {
    private static HelpMessageTool outInstance = new HelpMessageTool();
    private static HelpMessageLDao sHelpMessageDao;

    public static HelpMessageTool getOutInstance() {
        if (null == outInstance) {
            synchronized (HelpMessageTool.class) {
                if (null == outInstance) {
                    outInstance = new HelpMessageTool();
                }
            }
        }
        // The DAO is re-fetched from the session on every call, outside the lock.
        sHelpMessageDao = MainApplication.getDaoSession().getHelpMessageLDao();
        return outInstance;
    }

    public void deletaAll() {
        sHelpMessageDao.deleteAll();
    }

    public void deleteById(Long id) {
        // unique() returns null when no row has this id, which makes the delete below a no-op for
        // unknown ids.
        HelpMessageL helpMessageL = sHelpMessageDao.queryBuilder().where
                (HelpMessageLDao.Properties.Id.eq(id)).build().unique();
        if (helpMessageL != null) {
            sHelpMessageDao.delete(helpMessageL);
        }
    }

    public HelpMessageL getByMessageId(int messageId) {
        // Yields null when nothing matches, and greenDAO's unique() throws if more than one row
        // shares the MessageId.
        HelpMessageL helpMessageL = sHelpMessageDao.queryBuilder().where
                (HelpMessageLDao.Properties.MessageId.eq(messageId)).build().unique();
        return helpMessageL;
    }

    public HelpMessageL getByMessageIdSafe(int messsageId) {
        HelpMessageL helpMessageL = null;
        // Runs the same query as getByMessageId, but any exception, including a duplicate
        // MessageId, is swallowed and null comes back, so absent and failed look alike.
        try {
            helpMessageL = sHelpMessageDao.queryBuilder().where
                    (HelpMessageLDao.Properties.MessageId.eq(messsageId)).build().unique();
        } catch (Exception e) {

        }
        return helpMessageL;
    }

    public void insertBean(HelpMessageL helpMessageL) {
        sHelpMessageDao.insert(helpMessageL);
    }

    public boolean isSaveBySubId(int subId) {
        // Matches subId against the MessageId column and is true only when exactly one row has it,
        // since duplicates make unique() throw.
        HelpMessageL helpMessageL = sHelpMessageDao.queryBuilder().where
                (HelpMessageLDao.Properties.MessageId.eq(subId)).build().unique();
        if (helpMessageL != null) {
            return true;
        } else {
            return false;
        }
    }

    public List<HelpMessageL> querryByMessageType(int messageType) {
        // Filters on CountOne and returns an empty list, not null, when nothing matches.
        List<HelpMessageL> list = sHelpMessageDao.queryBuilder().where
                (HelpMessageLDao.Properties.CountOne.eq(messageType)).build().list();
        return list;
    }

    public int querryUnReadNum() {
        int num = 0;
        try {
            // Loads every row with CountTwo 1 and BolOne true just to take the size, and on any
            // error the count stays 0.
            List<HelpMessageL> helpMessageLS = sHelpMessageDao.queryBuilder().where
                    (HelpMessageLDao.Properties.CountTwo.eq(1),
                            HelpMessageLDao.Properties.BolOne.eq(true)).build().list();
            num = helpMessageLS.size();
        } catch (Exception e) {
            LogUtils.logDebug("取出据库出错");
        }
        return num;
    }

    public List<HelpMessageL> queryAll() {
        return sHelpMessageDao.loadAll();
    }

    public List<HelpMessageL> queryByPointStateAndTime(int dotNum, int messageTyep) {
        List<HelpMessageL> list;
        // A messageTyep of -1 drops the CountOne filter. For example, (0, -1) lists all BolOne
        // rows with CountTwo 0, while (0, 3) also needs CountOne 3. Both branches sort by Time
        // descending.
        if (messageTyep != -1) {
            list = sHelpMessageDao.queryBuilder().where
                    (HelpMessageLDao.Properties.CountTwo.eq(dotNum),
                            HelpMessageLDao.Properties.BolOne.eq(true),
                            HelpMessageLDao.Properties.CountOne.eq(messageTyep))
                    .orderDesc(HelpMessageLDao.Properties.Time).build().list();
        } else {

            list = sHelpMessageDao.queryBuilder().where
                    (HelpMessageLDao.Properties.CountTwo.eq(dotNum),
                            HelpMessageLDao.Properties.BolOne.eq(true)).orderDesc(HelpMessageLDao
                    .Properties.Time).build().list();
        }

        return list;
    }

    public void upDate(HelpMessageL helpMessageL) {
        // The row is matched by the entity's key, so the bean must carry an id from an insert or a
        // load.
        sHelpMessageDao.update(helpMessageL);
    }
}
