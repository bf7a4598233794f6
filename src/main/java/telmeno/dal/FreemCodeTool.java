/*
 * Gives callers one shared object for inserting, reading and deleting FreemCodeL rows through the
 * FreemCodeLDao taken from MainApplication.getDaoSession(). getOutInstance stores that DAO in a
 * static field on every call, so it must be called before any instance method, since they all use
 * that field.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class FreemCodeTool {

  private static FreemCodeLDao sFreemDao;
  private static FreemCodeTool outInstance = new FreemCodeTool();

  public static FreemCodeTool getOutInstance() {
    if (outInstance == null) {
      synchronized (FreemCodeTool.class) {
        if (outInstance == null) {
          outInstance = new FreemCodeTool();
        }
      }
    }
    sFreemDao = MainApplication.getDaoSession().getFreemCodeLDao();
    return outInstance;
  }

  public void deletaByTime(String time) {
    // One row with this time is deleted, none when no row has it.
    FreemCodeL code =
        sFreemDao.queryBuilder().where(FreemCodeLDao.Properties.Time.eq(time)).limit(1).build().unique();
    if (code != null) {
      sFreemDao.delete(code);
    }
  }

  public void deleteAll() {
    sFreemDao.deleteAll();
  }

  /**
   * Id is the primary key, so unique() finds at most one row; when no row matches, nothing is
   * deleted.
   */
  public void deleteById(Long id) {
    FreemCodeL code =
        sFreemDao.queryBuilder().where(FreemCodeLDao.Properties.Id.eq(id)).build().unique();
    if (code != null) {
      sFreemDao.delete(code);
    }
  }

  public void deleteOne(FreemCodeL freemCodeL) {
    sFreemDao.delete(freemCodeL);
  }

  public FreemCodeL getByCarNum(Long num) {
    // unique() returns null when no row has this vehicle number and throws when more than one
    // does.
    FreemCodeL code =
        sFreemDao.queryBuilder().where(FreemCodeLDao.Properties.VehicleNum.eq(num)).build().unique();
    return code;
  }

  public FreemCodeL getById(Long aLong) {
    FreemCodeL code =
        sFreemDao.queryBuilder().where(FreemCodeLDao.Properties.Id.eq(aLong)).build().unique();
    return code;
  }

  /**
   * limit(1) takes the first matching row, so a time shared by several rows still gives one id.
   */
  public Long getIdByTime(String time) {
    FreemCodeL code =
        sFreemDao.queryBuilder().where(FreemCodeLDao.Properties.Time.eq(time)).limit(1).build().unique();
    if (code != null) {
      return code.getId();
    } else {
      return -1L;
    }
  }

  public void insertBean(FreemCodeL freemCodeL) {
    sFreemDao.insert(freemCodeL);
  }

  public List<FreemCodeL> querryAll() {
    return sFreemDao.loadAll();
  }
}
