/*
 * Routes integer commands from the app either to the native CLibrary or to a DeviceController
 * session, and returns or forwards JSON status strings. Commands 500–599 and 1000–1099
 * (0x1f4–0x257, 0x3e8–0x44b) cancel any session and go to the native library. Most other commands
 * uninitialize the native library, create a session if needed and dispatch to it. Callbacks from
 * both sides reach the app through RequestCallback. setContext, setCallback, setLanguageAndUnit
 * and setObbMode should be called before setDevice, because setDevice builds the session from
 * mContext, mLanguage, mUnitType and com. Native initialization first syncs the "sv" vehicle
 * folders from assets or an extracted directory into internal storage.
 */
package com.telmeno.clibrary;

import app.diag.decode.FileUtil;
import app.diag.decode.Logger;
import app.diag.decode.SystemInfo;
import app.diag.decode.XmlUtil;

import android.content.Context;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.dal.detail.ReadCodes3310DefineBean;
import com.telmeno.dal.detail.ReadCodesDefineBean3310Up;
import com.telmeno.device.Device;
import com.google.gson.Gson;
import com.myapplication.DeviceController;
import com.myapplication.DiagnosticCommandHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagController {

	public interface RequestCallback {
		public String onRequest(String request);

		public String onAdvancedRequest(int command, String request);
	}

	private Context mContext;
	private DeviceController mSession;

	private RequestCallback mCallback;

	private int mLanguage;
	private int mUnitType;
	/**
	 * 0 reads vehicle data from the APK assets; any other value reads from
	 * files/OBDCheck/obbFile/assets. copySvFiles switches only when the value is exactly 1.
	 */
	private int obdMultiple = 0;
	private Device com;
	/**
	 * Makes the code-database copy in command 300 happen at most once per controller.
	 */
	private boolean isLoadBin = false;
	/**
	 * Session results go to the app as advanced requests; the app's return value is dropped.
	 */
	private DeviceController.ResultListener mListener = new DeviceController.ResultListener() {
		@Override
		public void onResult(int command, String result) {

			if (null != mCallback) {
				mCallback.onAdvancedRequest(command, result);
			}
		}
	};

	private CLibrary.OnCLibraryListener cLibListener = new CLibrary.OnCLibraryListener() {
		@Override
		public String onRequestFromCLibrary(String request) {
			if (null != mCallback) {
				return mCallback.onRequest(request);
			}
			return null;
		}

		@Override
		public String onRequestAdvanceFeaturesFromCLibrary(int command, String request) {
			if (null != mCallback) {
				return mCallback.onAdvancedRequest(command, request);
			}
			return null;
		}
	};

	public DiagController() {
		super();


	}

	/**
	 * The session config is a Gson-serialized CommonBean holding the current language and unit
	 * values, so later changes to these fields need a new session or commands 102/107.
	 */
	private DeviceController createSession() {
		mSession = new DiagnosticCommandHandler();
		CommonBean bean = new CommonBean();
		bean.setLanguage(mLanguage).setUnitStandard(mUnitType);
		Gson gson = new Gson();
		String strConfig = gson.toJson(bean);
		mSession.init(mContext, strConfig);
		mSession.setResultListener(mListener);
		mSession.attachDevice(com);
		return mSession;
	}

	/**
	 * 初始化诊断
	 *
	 * @param carSoftName 车型软件名
	 * @param mode        功能类型
	 * @return 初始化结果
	 * @throws JSONException
	 * @throws IOException
	 */
	private String initDiagnostics(String carSoftName, int mode, int isReadVin, String VIN) throws JSONException, IOException {
//		判断sv文件夹是否存在,不存在则从assets目录中复制过来

		String carName = carSoftName;

		// Local copy of the vehicle folders; each vehicle lives in sv/<name>/ with CONFIG.XML,
		// ExtFlashDat.bin and a per-ABI libDIAG.so.
		String svPath = mContext.getFilesDir() + File.separator + "sv";

		String[] carArray;
		if (obdMultiple == 0) {
			carArray = mContext.getAssets().list("sv");
		} else {
			// In extracted-file mode only these two vehicle folders are checked, not a directory
			// listing.
			carArray = new String[2];
			carArray[0] = "VW";
			carArray[1] = "BMW";
		}
		if (carArray != null) {
			boolean exist = false;
			String sdPath = "" + mContext.getFilesDir();
			for (String info : carArray) {
				String fileName = "sv" + "/" + info + "/" + "CONFIG.XML";
				InputStream inputStream;
				if (obdMultiple == 0) {
					inputStream = mContext.getAssets().open(fileName);
				} else {
					String fileName2 = mContext.getFilesDir() + "/" + "OBDCheck" + "/" + "obbFile" + "/" + "assets" + "/" + "sv" + "/" + info + "/" + "CONFIG.XML";
					inputStream = new FileInputStream(fileName2);
				}

				// Each listed vehicle's source CONFIG.XML must carry a version tag; one empty or
				// missing version aborts the whole init with status 5.
				String version1 = XmlUtil.getXmlTagValues("version", inputStream); //get version
				if (version1 == null || version1.equals("")) {
					Logger.printError("No find config file");
					return "{\"status\":5}";
				}
				String localVersionfileName = svPath + "/" + info + "/CONFIG.XML"; //local version file name
				boolean existVer = FileUtil.exists2(localVersionfileName);
				if (existVer) {
					//本地有
					String localVersionfileName2 = svPath + "/" + info + "/CONFIG.XML";//获取本地文件的版本号
					InputStream versionLocalInputStream = new FileInputStream(localVersionfileName2);
					String version2 = XmlUtil.getXmlTagValues("version", versionLocalInputStream);

					if (version2 != null && !version2.equals("")) {
						Logger.logDebugBody("---找到版本:" + version1 + "   判断版本:" + version2 + "   当前文件:" + info);

						//判断更新资源文件
						if (isNewerVersion(version1, version2)) {
							// The local folder is replaced only when the source major/minor
							// version is strictly greater; equal versions keep the local files.
							copySvFiles(carName);
						}
					} else {
						copySvFiles(carName);
					}

				} else {
					//本地没有
					copySvFiles(carName);
				}
				// The loop checks every vehicle's version, but only records whether the requested
				// name is among them; if not, init returns status 10.
				if (!exist && info.equals(carName)) {
					exist = true;
				}
			}

			if (!exist) {
				return "{\"status\":10}";
			}
		} else {
			Logger.printError("sv directory is empty");
			return "{\"status\":5}";
		}

		// The shared library path depends on the running CPU ABI, matching the layout copySvFiles
		// writes.
		String soFileName = svPath + File.separator + carName + File.separator + "android/libs/" +
				SystemInfo.getCpuAbi() +
				"/libDIAG.so";
		String filePath = svPath + File.separator + carName;
		JSONObject json = new JSONObject();
		json.put("so", soFileName);
		json.put("file", filePath);
		// The app language code is sent; CLibrary.init converts it to the native code.
		json.put("language", mLanguage);
		json.put("unittype", mUnitType);
		json.put("funtype", mode);

		// CLibrary.init keeps this value only if it is "Telmeno 3310" or "3310"; other device
		// strings send no product key.
		json.put("product", com.getAddress2());
		if (isReadVin == 1) {
			json.put("IsReadVin", isReadVin);
			json.put("VIN", VIN);
		}

		cLibrary.setOnCLibraryListener(cLibListener);

		return cLibrary.init(json);
	}

	/**
	 * Compares "X<major>.<minor>" strings, skipping the first character of the major part; e.g.
	 * "V2.10" vs "V2.9" gives 2 == 2 and 10 > 9, so true. Fewer than two parts or non-numeric text
	 * throws.
	 */
	private boolean isNewerVersion(String aVersion, String bVersion) {
		String[] aVerSplit = aVersion.trim().split("\\.");
		String[] bVerSplit = bVersion.trim().split("\\.");
		int aVer1 = Integer.parseInt(aVerSplit[0].substring(1));
		int aVer2 = Integer.parseInt(aVerSplit[1]);

		int bVer1 = Integer.parseInt(bVerSplit[0].substring(1));
		int bVer2 = Integer.parseInt(bVerSplit[1]);

		if (aVer1 >= bVer1) {
			if (aVer1 == bVer1) {
				if (aVer2 > bVer2) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	private CLibrary cLibrary = new CLibrary();

	/**
	 * Session commands map one to one onto DeviceController calls; results come back through
	 * mListener, so this always returns status 0.
	 */
	private String dispatchCommand(int command, String request) throws JSONException {

		switch (command) {

			case 100:
				mSession.release();
				break;

			case 208:
				mSession.clearBuffer();
				break;

			case 300:
				// copy the code database once for 3310/3110 devices
				if ((com.getAddress2().contains("3310") || com.getAddress2().contains("3110")) && !isLoadBin) {
					isLoadBin = true;
					String[] sourceFile = new String[]{"telmeno.bin"};
					if (obdMultiple != 0) {
						sourceFile = new String[]{mContext.getFilesDir() + "/" + "OBDCheck" + "/" + "obbFile" + "/" + "assets" + "/" + "telmeno.bin"};
					}
					String destFilePath = mContext.getFilesDir() + File.separator + "code/";
					FileUtil.deleteDirectory(destFilePath);
					String[] destFile = new String[]{destFilePath + "/" + "telmeno.bin"};
					try {
						FileUtil.copyAssets(mContext, sourceFile, destFile, obdMultiple);
					} catch (Exception e) {
					}
				}
				mSession.pause();
				break;

			case 102:
				JSONObject json = new JSONObject(request);
				mLanguage = json.getInt("language");
				mSession.setLanguage(request);
				break;

			case 103:
				if (mSession != null) {
					mSession.start();
				}
				break;

			case 104:
				mSession.setSleepTime(request);
				break;

			case 105:
				mSession.selectEcu(request);
				break;

			case 106:
				mSession.release();
				break;

			case 107:
				mSession.setUnitStandard(request);
				break;

			case 302:
				mSession.readAllTroubleCodes(request);
				break;

			case 303:
				mSession.readTroubleCodes(request);
				break;

			case 304:
				mSession.readCodeDetail(request);
				break;

			case 305:
				mSession.reset();
				break;

			case 306:
				mSession.open();
				break;

			case 307:
				mSession.startDataStream(request);
				break;

			case 308:
				mSession.readPid(request);
				break;

			case 309:
				mSession.readPids(request);
				break;

			case 310:
				mSession.poll();
				break;

			case 311:
				mSession.readReadinessAll();
				break;

			case 312:
				mSession.readReadinessSinceDtcsCleared();
				break;

			case 313:
				mSession.readReadinessThisDrivingCycle();
				break;

			case 314:
				mSession.requestTypedStep(request);
				break;

			case 315:
				// && binds tighter than ||: a "3110" device always decodes locally, a "3310"
				// device only when the language is 16, and all others ask the session.
				if (com.getAddress2().contains("3310") && mLanguage == 16 || com.getAddress2().contains("3110")) {
					readCodes(request);
				} else {
					mSession.readCodesDefine(request);
				}
				break;

			case 317:
				mSession.requestStep21();
				break;

			case 318:
				mSession.requestStep20();
				break;

			case 319:
				mSession.requestStep34(request);
				break;

			case 320:
				mSession.requestStep35();
				break;

			case 321:
				mSession.stop();
				break;

			case 322: {
				// Turns native debug logging on before the request; the native result is not
				// returned.
				CLibrary.setLogDebug(true);
				cLibrary.run(request);
			}
				break;

			case 400:
				mSession.getFirmwareInfo(request);
				break;

			case 401:
				mSession.updateFirmware(request);
				break;

			case 402:
				mSession.resume();
				break;

			case 403:
				mSession.requestStep28();
				break;

			case 404:
				mSession.requestStep22(request);
				break;

			case 405:
				mSession.refresh();
				break;

			case 406:
				mSession.close();
				break;

			default:
				break;
		}
		return "{\"status\":0}";
	}

	/**
	 * Deletes the vehicle's local folder before copying so no stale file survives; source and
	 * destination arrays must stay index-aligned, three entries each.
	 */
	private boolean copySvFiles(String info) throws IOException {
		String libPath = SystemInfo.getCpuAbi();

		String[] sourceFile = new String[]{"sv/" + info + "/" + "ExtFlashDat.bin",
				"sv/" + info + "/" + "android/libs/" + libPath + "/" + "libDIAG.so",
				"sv/" + info + "/" + "CONFIG.XML"};

		if (obdMultiple == 1) {
			sourceFile = new String[]{mContext.getFilesDir() + "/" + "OBDCheck" + "/" + "obbFile" + "/" + "assets/" + "sv" + "/" + info + "/" + "ExtFlashDat.bin",
					mContext.getFilesDir() + "/" + "OBDCheck" + "/" + "obbFile" + "/" + "assets/" + "sv" + "/" + info + "/" + "android/libs/" + libPath + "/" + "libDIAG.so",
					mContext.getFilesDir() + "/" + "OBDCheck" + "/" + "obbFile" + "/" + "assets/" + "sv" + "/" + info + "/" + "CONFIG.XML"};
		}
		String filePathPrev = mContext.getFilesDir() + File.separator + "sv/";
		FileUtil.deleteDirectory(filePathPrev + "/" + info);
		String[] destFile = new String[]{filePathPrev + info + "/ExtFlashDat.bin",
				filePathPrev + info + "/android/libs/" + libPath + "/libDIAG.so",
				filePathPrev + info + "/CONFIG.XML"};
		return FileUtil.copyAssets(mContext, sourceFile, destFile, obdMultiple);
	}

	private String setupAdvanced() {
		cLibrary.setOnCLibraryListener(cLibListener);
		// Registers the callback listener first so native calls made during setup can reach the
		// app.
		return cLibrary.setupAdvancedFeatures(null);
	}

	public String handleRequest(int command, String request) throws JSONException,
			IOException {

		String result = null;

		if ((command >= 0x1f4 && command < 0x258) || (command >= 0x3e8 && command < 0x44c)) {
			if (mSession != null) {
				// Entering the native range always cancels and drops the session and resets the
				// device MTU, so session and native library are not driven together.
				com.setMtu(0);
				mSession.cancel();
				mSession = null;
			}
			if (command == 0x1f5) {

				// Uninitializes any earlier native run before a new init; "carname" and "funtype"
				// are required, IsReadVin and VIN optional.
				reloadCLibrary();

				JSONObject json = new JSONObject(request);
				String carName = json.getString("carname");
				int funType = json.getInt("funtype");
				int isReadVin = 0;
				String VIN = "";
				try {
					isReadVin = json.getInt("IsReadVin");
					if (isReadVin == 1) {
						VIN = json.getString("VIN");
					}
				} catch (Exception e) {
					// optional fields
				}
				result = initDiagnostics(carName, funType, isReadVin, VIN);
				// Init, uninit and stop results are both sent to the callback and returned.
				mCallback.onAdvancedRequest(command, result);

			} else if (command == 0x1f6) {
				com.setMtu(0);
				result = cLibrary.uninit();
				mCallback.onAdvancedRequest(command, result);

			} else if (command == 0x1f9) {

				result = cLibrary.stop();
				mCallback.onAdvancedRequest(command, result);

			} else if (command == 0x1f7) {
				if (!cLibrary.isInitialized()) {
					// Status 13 is returned without calling native code whenever init has not
					// succeeded or uninit has run.
					result = "{\"status\":13}";
				} else {
					// This command reaches native code as GLOBAL_FEEDBACK_UIDATA; the next three
					// pass their own command value.
					result = cLibrary.appCallC(CLibrary.GLOBAL_FEEDBACK_UIDATA, request, cLibListener);
				}
			} else if (command == 0x1f8) {
				if (!cLibrary.isInitialized()) {
					result = "{\"status\":13}";
				} else {
					result = cLibrary.appCallC(0x1f8, request, cLibListener);
				}
			} else if (command == 0x1fb) {
				if (!cLibrary.isInitialized()) {
					result = "{\"status\":13}";
				} else {
					result = cLibrary.appCallC(0x1fb, request, cLibListener);
				}
			} else if (command == 0x1fa) {
				if (!cLibrary.isInitialized()) {
					result = "{\"status\":13}";
				} else {
					result = cLibrary.appCallC(0x1fa, request, cLibListener);
				}
			} else if (command >= 0x3e8 && command < 0x44c) {
				if (command == 0x3e9) {
					// Setup and teardown results are not kept, so result stays null for these two
					// commands.
					setupAdvanced();
				} else if (command == 0x3ea) {
					cLibrary.unsetupAdvancedFeatures();
				} else {
					com.setMtu(0);
					result = cLibrary.appCallC(command, request, cLibListener);
				}

			} else {
				// Any other code in 500–599 is unsupported and reported with status 10.
				result = "{\"status\":10}";
				mCallback.onAdvancedRequest(command, result);
			}
		} else if (command == 107) {
			JSONObject json = new JSONObject(request);
			// Stored first so a later native init or new session uses the new unit type.
			mUnitType = json.getInt("unitStandard");
			if (cLibrary.isInitialized()) {
				String str = "{\"unittype\":" + mUnitType + "}";
				result = cLibrary.appCallC(CLibrary.GLOBAL_SET_UNITTYPE, str, cLibListener);
			} else {
				if (cLibrary.isInitialized()) {
					cLibrary.uninit();
				}

				if (null == mSession) {
					mSession = createSession();
				}

				result = dispatchCommand(command, request);
			}
		} else {

			// Any other command ends a native run before the session handles it.
			if (cLibrary.isInitialized()) {
				cLibrary.uninit();
			}

			if (null == mSession) {
				mSession = createSession();
			}

			result = dispatchCommand(command, request);
		}
		return result;
	}


	public void setObbMode(int obbMode) {
		obdMultiple = obbMode;
	}

	public void setLanguageAndUnit(int Language, int UnitType) {
		this.mLanguage = Language;
		this.mUnitType = UnitType;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public void setCallback(RequestCallback mCallback) {
		this.mCallback = mCallback;
	}

	/**
	 * A session is built on first call, using the fields set so far; later calls only attach the
	 * new device to the existing session.
	 */
	public void setDevice(Device com) {
		this.com = com;
		if (mSession == null) {
			mSession = createSession();
		}
		mSession.attachDevice(this.com);
	}

	/**
	 * 读取故障码
	 */
	public void readCodes(String request) {
		Gson gson = new Gson();
		ReadCodeDetailBean readCodeDetailBean = gson.fromJson(request, ReadCodeDetailBean.class);
		ArrayList<ReadCodeDetailBean.Codes> listCode = readCodeDetailBean.getCodes();
		int make = readCodeDetailBean.getMake();
		ArrayList<String> arrayList = new ArrayList<>();
		int errorFlag = 1;
		boolean isAdd = false;
		for (int i = 0; i < listCode.size(); i++) {
			String codeInfo = listCode.get(i).getCode();
			if (codeInfo.length() != 5) {
				errorFlag = 304;
				isAdd = false;
				break;
			}
			String head = codeInfo.substring(0, 1);
			String one = codeInfo.substring(1, 2);
			String two = codeInfo.substring(2, 3);
			String three = codeInfo.substring(3, 4);
			String four = codeInfo.substring(4, 5);
			if (!head.equals("P") && !head.equals("p") && !head.equals("C") && !head.equals("c") && !head.equals("B") && !head.equals("b") && !head.equals("U") && !head.equals("u") && !head.equals("D") && !head.equals("d")) {
				errorFlag = 305;
			} else {
				// With matches() on a one-character string this accepts only a single decimal
				// digit; letters A–F come from isHexDigit.
				Pattern pos = Pattern.compile("^[-\\+]?[0-9]");
				Matcher matcher1 = pos.matcher(one);
				Matcher matcher2 = pos.matcher(two);
				Matcher matcher3 = pos.matcher(three);
				Matcher matcher4 = pos.matcher(four);
				if ((matcher1.matches() || isHexDigit(one)) && (matcher2.matches() || isHexDigit(two)) && (matcher3.matches() || isHexDigit(three)) && (matcher4.matches() || isHexDigit(four))) {
					isAdd = true;
					arrayList.add(codeInfo);
					continue;
				} else {
					errorFlag = 306;
				}
			}
			isAdd = false;
		}
		if (!isAdd) {
			ReadCodeDetailBean readCodesDefineBean3310Up = new ReadCodeDetailBean();
			readCodesDefineBean3310Up.setStatus(errorFlag);
			String resultJson3310 = gson.toJson(readCodesDefineBean3310Up);
			mListener.onResult(315, resultJson3310);
		} else {
			Logger.printDebug("开始查故障库DB");
			// For codes P0A1F and U0100 and make 3 this builds
			// {"cmd":2004,"params":{"codes":["P0A1F","U0100"],"make":3}}.
			String str = "{" + "\"cmd\":" + 2004 + ",";
			str += "\"params\":" + "{" + "\"codes\":[";
			for (int k = 0; k < arrayList.size(); k++) {
				str += "\"" + arrayList.get(k) + "\"";
				if (k != arrayList.size() - 1) {
					str += ",";
				}
			}
			str += "]";
			str += ",\"make\":" + make + "}}";
			cLibrary.setLogDebug(true);
			String result = cLibrary.run(str);
			ReadCodesDefineBean3310Up readCodesDefineBean3310Up = new ReadCodesDefineBean3310Up();
			readCodesDefineBean3310Up.setStatus(0).setMake(make);
			ArrayList<ReadCodesDefineBean3310Up.Data> listData = new ArrayList<>();
			ReadCodes3310DefineBean read = gson.fromJson(result, ReadCodes3310DefineBean.class);
			// Only a native code of 0 copies entries; otherwise the reply still has status 0 but
			// an empty data list.
			if (read.getCode() == 0) {
				for (int k = 0; k < read.getData().size(); k++) {
					ReadCodesDefineBean3310Up.Data data = new ReadCodesDefineBean3310Up.Data();
					data.setCode(read.getData().get(k).getCode()).setDefine(read.getData().get(k).getDefine()).setDomain(read.getData().get(k).getDomain()).setDetail(read.getData().get(k).getDetail()).setLevel(read.getData().get(k).getLevel()).setCause(read.getData().get(k).getCause()).setSymptom(read.getData().get(k).getSymptom()).setSystem(read.getData().get(k).getSystem()).setSubSystem(read.getData().get(k).getSubSystem());
					listData.add(data);
				}
			}
			readCodesDefineBean3310Up.setData(listData);
			String resultJson3310 = gson.toJson(readCodesDefineBean3310Up);
			mListener.onResult(315, resultJson3310);
		}
	}

	/**
	 * Ends any active native run; used before a new native init.
	 */
	public void reloadCLibrary() {
		Logger.logDebugBody("reload");
		if (cLibrary.isInitialized()) {
			Logger.logDebugBody("有卸载C库");
			cLibrary.uninit();
		}
	}

	/**
	 * Matches only the letters A–F in either case; decimal digits are checked by the regex in
	 * readCodes.
	 */
	private boolean isHexDigit(String input) {
		switch (input) {
			case "A":
			case "B":
			case "C":
			case "D":
			case "E":
			case "F":
			case "a":
			case "b":
			case "c":
			case "d":
			case "e":
			case "f":
				return true;
			default:
				return false;
		}
	}
}
