/*
 * Entity for one FILE_L row: a nullable id, a text key, an int value, a boolean flag and a list of
 * integers that FileLDao stores as text in one column.
 */
package telmeno.dal;

import java.util.List;

public class FileL {
    private Long id;

    private String key;

    private int value;

    private boolean isTure;

    /**
     * Held by reference; a null list is stored as a NULL DATAS column and read back as null.
     */
    private List<Integer> datas;

    public FileL(Long id, String key, int value, boolean isTure,
            List<Integer> datas) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.isTure = isTure;
        this.datas = datas;
    }

    public FileL() {
    }

    public List<Integer> getDatas() {
        return this.datas;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsTure and getisTure return the same field; FileLDao uses getIsTure.
     */
    public boolean getIsTure() {
        return this.isTure;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public boolean getisTure() {
        return isTure;
    }

    public FileL setDatas(List<Integer> datas) {
        this.datas = datas;
        return this;
    }

    public FileL setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * setIsTure and setTure both write isTure; only setTure returns the entity for chaining, and
     * FileLDao calls setIsTure.
     */
    public void setIsTure(boolean isTure) {
        this.isTure = isTure;
    }

    public FileL setKey(String key) {
        this.key = key;
        return this;
    }

    public FileL setTure(boolean aTrue) {
        isTure = aTrue;
        return this;
    }

    public FileL setValue(int value) {
        this.value = value;
        return this;
    }
}
