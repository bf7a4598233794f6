package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

/**
 * Gives access to PageLDao (dashboard pages) through one shared instance.
 */
public class PageTool {

    private static PageTool outInstance = new PageTool();
    private static PageLDao sPageLDao;


    public static PageTool getOutInstance() {
        if (outInstance == null) {
            synchronized (PageTool.class) {
                if (outInstance == null) {
                    outInstance = new PageTool();
                }
            }
        }
        // The DAO is fetched again on every call, like the other Tools.
        sPageLDao = MainApplication.getDaoSession().getPageLDao();
        return outInstance;
    }

    public void insertBean(PageL pageL) {
        sPageLDao.insert(pageL);
    }

    public void deleteById(Long id) {
        // A key with no row deletes nothing.
        sPageLDao.deleteByKey(id);
    }

    public void deleteAll() {
        sPageLDao.deleteAll();
    }

    /**
     * Pages in ascending id order: callers index this list by pager position.
     */
    public List<PageL> queryAll() {
        return sPageLDao.queryBuilder().orderAsc(PageLDao.Properties.Id).build().list();
    }
}
