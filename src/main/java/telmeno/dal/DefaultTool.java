/*
 * Keeps one shared DefaultTool and runs greenDAO queries and writes on DefaltL rows through it.
 * Each call to getOutInstance fetches the DAO again from the application's DAO session and stores
 * it in a static field, so the instance methods need a prior getOutInstance call. The single-field
 * updaters load the row by id, change one or two fields and write the whole row back. They do
 * nothing when no row has that id.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

/**
 * 方法：   单例模式对 DaltailL的一些文件操作的方法
 */

public class DefaultTool {
    private static DefaltLDao sDefaltLDao;

    //单例模式：单例模式最重要的是需要的是注意线程安全问题
    private static DefaultTool outInstance;

    /**
     * Creates the instance only on the first call, with a second null check under the class lock.
     * The DAO is still assigned on every call, after the instance exists.
     */
    public static DefaultTool getOutInstance() {
        if (outInstance == null) {
            synchronized (DefaultTool.class) {
                if (outInstance == null) {
                    outInstance = new DefaultTool();
                }
            }
        }
        //每次获取实例时都重新取得 dao
        sDefaltLDao = MainApplication.getDaoSession().getDefaltLDao();
        return outInstance;
    }

    //----------------------------------数据库操作--------------------------------------------------


    //删除所有
    public void deletaAll() {
        sDefaltLDao.deleteAll();
    }

    //根据id获取数据
    public DefaltL getById(Long id) {
        // Id is the key, so unique() returns one row or null when the id is absent.
        return sDefaltLDao.queryBuilder().where(DefaltLDao.Properties.Id.eq(id)).build().unique();
    }

    //添加自定义控件信息
    public void insertBean(DefaltL bean) {
        sDefaltLDao.insert(bean);
    }

    //查询所有
    public List<DefaltL> queryAll() {
        return sDefaltLDao.loadAll();
    }

    //根据pageId查询该界面的所有控件
    public List<DefaltL> queryByPageId(int pageId) {
        // Returns every DefaltL whose PageId equals pageId; the list is empty when none match.
        return sDefaltLDao.queryBuilder().where(DefaltLDao.Properties.PageId.eq(pageId)).build().list();
    }

    //更新一条数据
    public void upDate(DefaltL bean) {
        sDefaltLDao.update(bean);
    }

    //根据id更新左边位置
    public void upDateLeftById(Long id, float left) {
        // Reads the current row first so that update() writes back all of its other fields
        // unchanged.
        DefaltL bean = sDefaltLDao.queryBuilder().where(DefaltLDao.Properties.Id.eq(id)).build().unique();
        if (bean != null) {
            bean.setLeft(left);
            sDefaltLDao.update(bean);
        }

    }

    //根据id更新pageid
    public void upDatePidById(Long id, int pid) {
        DefaltL bean = sDefaltLDao.queryBuilder().where(DefaltLDao.Properties.Id.eq(id)).build().unique();
        if (bean != null) {
            bean.setPid(pid);
            sDefaltLDao.update(bean);
        }

    }

    //根据id更新样式
    public void upDateStyleByiD(Long id, int style) {
        DefaltL bean = sDefaltLDao.queryBuilder().where(DefaltLDao.Properties.Id.eq(id)).build().unique();
        if (bean != null) {
            bean.setStyle(style);
            sDefaltLDao.update(bean);
        }
    }

    //根据id更新宽度和上边位置
    public void upDateWidthAndTopById(Long id, int width, float top) {
        DefaltL bean = sDefaltLDao.queryBuilder().where(DefaltLDao.Properties.Id.eq(id)).build().unique();
        if (bean != null) {
            // Both values are set on the loaded row before the single update() call, so they are
            // saved together.
            bean.setWidth(width).setTop(top);
            sDefaltLDao.update(bean);
        }
    }

}
