/*
 * A read-only holder for a list of DATABean rows. It has no setters, so getDATA returns whatever
 * list the field holds, which may be null.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanServiceResetShow {

	private ArrayList<DATABean> DATA;

	public ArrayList<DATABean> getDATA() {
		return DATA;
	}

	public static class DATABean {
		private int CS;
		private int ID;
		private String LB;
		private String MenuHelpName;
		private String STT;

		public int getCS() {
			return CS;
		}

		public int getID() {
			return ID;
		}

		public String getLB() {
			return LB;
		}

		public String getMenuHelpName() {
			return MenuHelpName;
		}

		public String getSTT() {
			return STT;
		}
	}
}
