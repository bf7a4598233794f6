/*
 * Mutable holder for one entry shown in selection menus and related list screens: titles, the
 * chosen text and index, menu and module ids, top-row switch data, fault-style text fields and a
 * set of achieve time strings. Most setters return this so an item can be built in one chained
 * expression. Four *NA getters map the exact text "N/A" to "0" and pass any other value through,
 * so display or numeric code sees a digit instead of the placeholder.
 */
package telmeno.dal;

public class SelectItem {
	/**
	 * 选择框的id和菜单的id
	 */
	private Long id;
	/**
	 * 列表默认条目左侧标题
	 */
	private String title;
	/**
	 * 选中后显示的文字
	 */
	private String show;
	/**
	 * 上次选中的下标
	 */
	private int item;
	/**
	 * 选择菜单的备选内容
	 */
	private String content;
	/**
	 * 汽车id
	 */
	private Long carIdId;
	/**
	 * 是否选中
	 */
	private boolean isSelect;
	/**
	 * menuItemId
	 */
	private int menuFunId;
	/**
	 * 模块id
	 */
	private int menuTypeId;
	/**
	 * 状态 显示添加的logo
	 */
	private int showState;
	/**
	 * 顶行开关id
	 */
	private int topId;
	/**
	 * 顶行开关LB
	 */
	private String topLb;
	/**
	 * 顶行开关开关的真实值
	 */
	private String topRealVa;
	
	/**
	 * 顶行是否开启的布尔键值对的dataPool
	 */
	private String topSystem;

	/**
	 * Read either raw or through getValueNA.
	 */
	private String value;
	private String domain;
	private String define;
	private String subSystem;

	/**
	 * Defaults to 0 until setI is called.
	 */
	private int i;

	private int level;
	/**
	 * Plain strings with no parsing or checks in this class.
	 */
	private String saveDid;
	private String saveDde;
	private int saveId;
	
	private String symptom;
	private String code;
	private String detail;
	private String cause;
	private String system;
	
	private String unit;
	/**
	 * All achieve fields are kept as strings; nothing here converts them to numbers or times.
	 */
	private String achieve20time;
	private String achieve40time;
	private String achieve60time;
	private String achieve80time;
	private String achieve100time;

	private String achieve20Totaltime;
	private String achieve40Totaltime;
	private String achieve60Totaltime;
	private String achieve80Totaltime;
	private String achieve100Totaltime;
	
	/**
	 * Leaves every field at its default: null strings, 0 ints and false for the selection flag, so
	 * the *NA getters need their field set before use.
	 */
	public SelectItem() {
		super();
	}
	public String getAchieve100Totaltime() {
		return achieve100Totaltime;
	}

	public String getAchieve100time() {
		return achieve100time;
	}

	public String getAchieve20Totaltime() {
		return achieve20Totaltime;
	}

	public String getAchieve20time() {
		return achieve20time;
	}

	public String getAchieve40Totaltime() {
		return achieve40Totaltime;
	}

	public String getAchieve40time() {
		return achieve40time;
	}

	public String getAchieve60Totaltime() {
		return achieve60Totaltime;
	}

	public String getAchieve60time() {
		return achieve60time;
	}

	public String getAchieve80Totaltime() {
		return achieve80Totaltime;
	}

	public String getAchieve80time() {
		return achieve80time;
	}

	public Long getCarIdId() {
		return carIdId;
	}

	public String getCause() {
		return cause;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}
	/**
	 * Returns "0" for exactly "N/A" and content otherwise, e.g. "12.5" stays "12.5" and "n/a"
	 * stays "n/a" since equals is case-sensitive; content must not be null or equals throws a
	 * NullPointerException.
	 */
	public String getContentNA() {
		if (content.equals("N/A") ) {
			return "0";
		}else {
			return content;
		}
	}
	public String getDefine() {
		return define;
	}

	public String getDetail() {
		return detail;
	}

	public String getDomain() {
		return domain;
	}

	public int getI() {
		return i;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Same value as isSelect(); both accessor forms exist side by side.
	 */
	public boolean getIsSelect() {
		return this.isSelect;
	}

	public int getItem() {
		return item;
	}

	public int getLevel() {
		return level;
	}

	public int getMenuFunId() {
		return menuFunId;
	}

	public int getMenuTypeId() {
		return menuTypeId;
	}

	public String getSaveDde() {
		return saveDde;
	}

	public String getSaveDid() {
		return saveDid;
	}

	public int getSaveId() {
		return saveId;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public String getShow() {
		return show;
	}
	/**
	 * Same "N/A" to "0" rule as getContentNA, applied to show; show must be non-null.
	 */
	public String getShowNA() {
		if (show.equals("N/A") ) {
			return "0";
		}else {
			return show;
		}
	}
	public int getShowState() {
		return showState;
	}

	public String getSubSystem() {
		return subSystem;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getSystem() {
		return system;
	}

	public String getTitle() {
		return title;
	}
	/**
	 * Same rule applied to title, e.g. a title of "N/A" comes back as "0"; title must be non-null.
	 */
	public String getTitleNA() {
		if (title.equals("N/A") ) {
			return "0";
		}else {
			return title;
		}
	}
	public int getTopId() {
		return topId;
	}

	public String getTopLb() {
		return topLb;
	}

	public String getTopRealVa() {
		return topRealVa;
	}

	public String getTopSystem() {
		return topSystem;
	}

	public String getUnit() {
		return unit;
	}

	public String getValue() {
		return value;
	}
	/**
	 * Same rule applied to value; value must be non-null.
	 */
	public String getValueNA() {
		if (value.equals("N/A") ) {
			return "0";
		}else {
			return value;
		}
	}
	/**
	 * All setters from here on return this, e.g. new
	 * SelectItem().setTitle(t).setShow(s).setItem(0) builds an item in one expression.
	 */
	public SelectItem setAchieve100Totaltime(String achieve100Totaltime) {
		this.achieve100Totaltime = achieve100Totaltime;
		return this;
	}

	public SelectItem setAchieve100time(String achieve100time) {
		this.achieve100time = achieve100time;
		return this;
	}

	public SelectItem setAchieve20Totaltime(String achieve20Totaltime) {
		this.achieve20Totaltime = achieve20Totaltime;
		return this;
	}

	public SelectItem setAchieve20time(String achieve20time) {
		this.achieve20time = achieve20time;
		return this;
	}

	public SelectItem setAchieve40Totaltime(String achieve40Totaltime) {
		this.achieve40Totaltime = achieve40Totaltime;
		return this;
	}

	public SelectItem setAchieve40time(String achieve40time) {
		this.achieve40time = achieve40time;
		return this;
	}

	public SelectItem setAchieve60Totaltime(String achieve60Totaltime) {
		this.achieve60Totaltime = achieve60Totaltime;
		return this;
	}

	public SelectItem setAchieve60time(String achieve60time) {
		this.achieve60time = achieve60time;
		return this;
	}

	public SelectItem setAchieve80Totaltime(String achieve80Totaltime) {
		this.achieve80Totaltime = achieve80Totaltime;
		return this;
	}

	public SelectItem setAchieve80time(String achieve80time) {
		this.achieve80time = achieve80time;
		return this;
	}

	public SelectItem setCarIdId(Long carIdId) {
		this.carIdId = carIdId;
		return this;
	}
	public SelectItem setCause(String cause) {
		this.cause = cause;
		return this;
	}

	public SelectItem setCode(String code) {
		this.code = code;
		return this;
	}

	public SelectItem setContent(String content) {
		this.content = content;
		return this;
	}

	public SelectItem setDefine(String define) {
		this.define = define;
		return this;
	}

	public SelectItem setDetail(String detail) {
		this.detail = detail;
		return this;
	}

	public SelectItem setDomain(String domain) {
		this.domain = domain;
		return this;
	}

	public SelectItem setI(int i) {
		this.i = i;
		return this;
	}

	public SelectItem setId(Long id) {
		this.id = id;
		return this;
	}

	public SelectItem setItem(int item) {
		this.item = item;
		return this;
	}

	public SelectItem setLevel(int level) {
		this.level = level;
		return this;
	}

	public SelectItem setMenuFunId(int menuFunId) {
		this.menuFunId = menuFunId;
		return this;
	}

	public SelectItem setMenuTypeId(int menuTypeId) {
		this.menuTypeId = menuTypeId;
		return this;
	}

	public SelectItem setSaveDde(String saveDde) {
		this.saveDde = saveDde;
		return this;
	}

	public SelectItem setSaveDid(String saveDid) {
		this.saveDid = saveDid;
		return this;
	}

	public SelectItem setSaveId(int saveId) {
		this.saveId = saveId;
		return this;
	}

	/**
	 * Writes the isSelect field read by both getIsSelect and isSelect.
	 */
	public SelectItem setSelect(boolean select) {
		isSelect = select;
		return this;
	}

	public SelectItem setShow(String show) {
		this.show = show;
		return this;
	}

	public SelectItem setShowState(int showState) {
		this.showState = showState;
		return this;
	}

	public SelectItem setSubSystem(String subSystem) {
		this.subSystem = subSystem;
		return this;
	}

	public SelectItem setSymptom(String symptom) {
		this.symptom = symptom;
		return this;
	}

	public SelectItem setSystem(String system) {
		this.system = system;
		return this;
	}

	public SelectItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public SelectItem setTopId(int topId) {
		this.topId = topId;
		return this;
	}

	public SelectItem setTopLb(String topLb) {
		this.topLb = topLb;
		return this;
	}

	public SelectItem setTopRealVa(String topRealVa) {
		this.topRealVa = topRealVa;
		return this;
	}

	public SelectItem setTopSystem(String topSystem) {
		this.topSystem = topSystem;
		return this;
	}

	public SelectItem setUnit(String unit) {
		this.unit = unit;
		return this;
	}

	public SelectItem setValue(String value) {
		this.value = value;
		return this;
	}


	/**
	 * Leaves content null, so getContentNA throws until setContent is called.
	 */
	public SelectItem(String title, String show, int item) {
		this.title = title;
		this.item = item;
		this.show = show;
	}

	/**
	 * Same as the three-argument constructor but also sets content, making getContentNA usable at
	 * once.
	 */
	public SelectItem(String title, String show, int item, String content) {
		this.title = title;
		this.item = item;
		this.show = show;
		this.content = content;
	}
}
