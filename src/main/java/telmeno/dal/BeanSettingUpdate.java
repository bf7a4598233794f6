/*
 * Holds the result of an update check: the current and offered version names, a description, a
 * download link in dowmloadurl and whether an update is needed. Each setter returns this, so calls
 * can be chained.
 */
package telmeno.dal;

public class BeanSettingUpdate {
	private String currentVersion;
	private String description;
	private String dowmloadurl;
	/**
	 * This is a primitive boolean, so getIsNeedUpdate returns false whenever setIsNeedUpdate was
	 * never called.
	 */
	private boolean isNeedUpdate;
	private String versionName;
	public String getCurrentVersion() {
		return currentVersion;
	}
	public String getDescription() {	return description;}
	public String getDowmloadurl() {	return dowmloadurl;}
	public boolean  getIsNeedUpdate() {return isNeedUpdate;}
	public String getVersionName() {	return versionName;}
	public BeanSettingUpdate setCurrentVersion(String currentVersion) {	this.currentVersion = currentVersion;	return this;}
	public BeanSettingUpdate setDescription(String description) {	this.description = description;return this;}
	public BeanSettingUpdate setDowmloadurl(String dowmloadurl) {this.dowmloadurl = dowmloadurl;return this;}
	public BeanSettingUpdate setIsNeedUpdate(boolean isNeedUpdate) { this.isNeedUpdate = isNeedUpdate;return this;}
	public BeanSettingUpdate setVersionName(String versionName) {	this.versionName = versionName;return this;}
}
