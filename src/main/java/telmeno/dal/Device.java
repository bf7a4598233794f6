/*
 * Holds one Bluetooth device for a list adapter: a display name, a MAC-address id, an int type and
 * a selection flag. Two getter and setter pairs read and write the same isSelect field. The
 * chained setters return this, while setSelect and setType return nothing.
 */
package telmeno.dal;

/**
 * 方法：   bean，显示蓝牙的适配器需要用到的类
 */
public class Device {
    private String name;//蓝牙设备名称
    private String deviceId;//设备的mac地址 ： 唯一的
    private int type;
    private boolean isSelect;//设备是否被选中

    public Device() {
    }

    public Device(String name, String deviceId) {
        this.deviceId = deviceId;
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public String getName() {

        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public Device setDeviceId(String mDeviceId) {
        this.deviceId = mDeviceId;
        return this;
    }

    /**
     * Same field as setSelect, but returns this so calls can be chained.
     */
    public Device setIsSelect(boolean mSelect) {
        isSelect = mSelect;
        return this;
    }

    public Device setName(String mName) {
        this.name = mName;
        return this;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
