package telmeno.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import telmeno.dal.ScreenShortL;
import telmeno.dal.ScreenShortTool;
import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.widget.util.FloatParser;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.TimeFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The automatic screenshot of one live value, shared by the dashboard and the performance screen:
 * while the value's screenshot setting lists the screen's module and a reading passes the
 * setting's reference, the value keeps one ScreenShortL row a day (keyed by the day plus keySuffix)
 * with the day's most extreme reading, and the screen is saved each time that reading is beaten.
 */
public class ThresholdScreenshot {

	// true while a screenshot is being taken
	private static boolean isResharp = false;

	private final Activity activity;
	private final int pid;
	private final String title;
	private final String keySuffix;
	private boolean state;
	private final boolean greaterThan;
	private final float threshold;

	public ThresholdScreenshot(Activity activity, String module, int pid, String title, String keySuffix) {
		this.activity = activity;
		this.pid = pid;
		this.title = title;
		this.keySuffix = keySuffix;
		// Threshold screenshots of the pid are active only when the module is listed among the
		// modules configured for that pid; the settings are read once here and not refreshed while
		// the activity lives.
		for (String name : AppSettings.getScreenshotModules(activity, pid)) {
			if (name.equals(module)) {
				state = true;
			}
		}
		// A relationship of 0 means trigger above the reference; any other value means trigger
		// below it.
		greaterThan = AppSettings.getScreenshotRelationship(activity, pid) == 0;
		threshold = AppSettings.getScreenshotReference(activity, pid);
	}

	// 记录汽车车速（转速）异常
	public void record(int pid, String data) {
		float numData = FloatParser.parseFloat(data, 0.0f);
		if (pid == this.pid && state && (greaterThan ? numData > threshold : numData < threshold)) {
			String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())) + keySuffix;
			if (ScreenShortTool.getOutInstance().saveTime(time)) {
				// The stored max is the most extreme value seen that day (the lowest in the "less
				// than" mode), so a new screenshot replaces the day's image only when the reading
				// beats it. The stored value is cast to int, so 120.7 is saved as 120 and a later
				// 120.5 still counts as higher.
				int max = ScreenShortTool.getOutInstance().getLByTime(time).getMax();
				if (greaterThan ? numData > max : numData < max) {
					ScreenShortTool.getOutInstance().upDateMaxByTime((int) numData, time,
							TimeFormatUtil.formatDateTime(System.currentTimeMillis()));
					takeScreenshot(time);
				}
			} else {
				ScreenShortL bean = new ScreenShortL();
				// This path must match the file takeScreenshot writes:
				// getAppFilesPath() + "/OBDCheck/" + key + ".png". Changing either one alone
				// breaks the link from the record to its image.
				bean.setId(null).setTime(time).setTitle(title).setPath(DiagnosisDataManager.getInstance().getAppFilesPath()
						+ "/OBDCheck/" + time + ".png").setMax((int) numData).setTimeShow(TimeFormatUtil.formatDateTime(System
								.currentTimeMillis()));
				ScreenShortTool.getOutInstance().insertBean(bean);
				takeScreenshot(time);
			}
		}
	}

	/**
	 * 截屏
	 */
	private void takeScreenshot(String time) {

		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (!isResharp) {
			isResharp = true;

			View view = activity.getWindow().getDecorView();
			try {
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

				view.setDrawingCacheEnabled(true);
				view.buildDrawingCache();

				Bitmap bitmap = view.getDrawingCache();

				// 自建文件夹保存截屏图片
				String name = "/OBDCheck";
				String srtPath = DiagnosisDataManager.getInstance().getAppFilesPath() + name;
				FileOutputStream fos = null;
				File file = null;
				String imgPath = null;

				try {
					file = new File(srtPath);
					imgPath = srtPath + "/" + time + ".png";
					File pngFile = new File(imgPath);
					if (!file.exists()) {
						file.mkdirs();
					}
					if (!pngFile.exists()) {
						pngFile.createNewFile();
					}
					fos = new FileOutputStream(pngFile);
					// The quality argument has no effect for lossless PNG output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				isResharp = false;
			}
			// Runs whether or not the capture failed, so the drawing cache is always released and
			// isResharp is cleared.
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(false);
			isResharp = false;
		} else {
			LogUtils.logDebug("其他线程正在截图");
		}

	}
}
