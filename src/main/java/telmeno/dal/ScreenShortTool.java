/*
 * Single shared entry point for reading and writing ScreenShortL rows, wrapping ScreenShortLDao
 * calls for deletes, inserts, a full load and lookups by id or by time. Every instance method uses
 * the static DAO field, which getOutInstance sets from the application's DaoSession, so callers
 * must obtain the tool through getOutInstance before using it.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

/**
 * 截图时间戳 真正对外的db工具
 */
public class ScreenShortTool {
	/**
	 * Created eagerly, so the null checks in getOutInstance do not normally create anything.
	 */
	private static ScreenShortTool outInstance =  new ScreenShortTool();
	private static ScreenShortLDao shortLDao;

	public static ScreenShortTool getOutInstance() {
		if (outInstance == null) {
			synchronized (DBTool.class) {
				if (outInstance == null) {
					outInstance = new ScreenShortTool();
				}
			}
		}
		// Runs on every call, so the DAO always comes from the current DaoSession held by
		// MainApplication.
		shortLDao = MainApplication.getDaoSession().getScreenShortLDao();
		return outInstance;
	}
	
	/**
	 * 删除条数据
	 * 
	 * @param model 需要删除的表实体
	 */
	public void delete(ScreenShortL model) {
		shortLDao.delete(model);
	}

	public void deleteAll() {
		shortLDao.deleteAll();
	}

	/**
	 * 根据 id 查询表数据
	 * 
	 * @param id 查询id
	 */
	public ScreenShortL getLById(long id) {
		// greenDAO's unique() returns null when no row matches, so callers get null for an unknown
		// id.
		ScreenShortL data = shortLDao.queryBuilder()
				.where(ScreenShortLDao.Properties.Id.eq(id)).build().unique();
		if (null != data) {
			return data;
		} else {
			return null;
		}
	}

	/**
	 * 根据时间 查询表数据
	 * 
	 * @param timeStr 查询时间
	 */
	public ScreenShortL getLByTime(String timeStr) {
		// unique() expects at most one row per time string; inserts here do not enforce that, so
		// callers should check saveTime before insertBean.
		ScreenShortL data = shortLDao.queryBuilder().where(ScreenShortLDao.Properties.Time.eq(timeStr)).build().unique();
		if (null != data) {
			return data;
		} else {
			return null;
		}
	}

	/**
	 * 插入数据
	 */
	public void insertBean(ScreenShortL model) {
		shortLDao.insert(model);
	}

	/**
	 * 查询所有
	 */
	public List<ScreenShortL> querryAll() {
		return shortLDao.loadAll();
	}
	
	/**
	 * 通过时间判断是否已存在记录
	 */
	public boolean saveTime (String timeStr) {
		// Only checks whether a row with this time exists; despite the name it writes nothing.
		ScreenShortL data =	shortLDao.queryBuilder().where(ScreenShortLDao.Properties.Time.eq(timeStr)).build().unique();
		if (data != null) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 通过time修改最大值
	 * @param max
	 */
	public void upDateMaxByTime(int max,String time,String timeShow) {
		// Only max and timeShow are changed; when no row has this time the call does nothing.
		ScreenShortL data =	shortLDao.queryBuilder().where(ScreenShortLDao.Properties.Time.eq(time)).build().unique();
		if (data != null) {
			data.setMax(max).setTimeShow(timeShow);
			shortLDao.update(data);
		}
    }

}
