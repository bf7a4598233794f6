/*
 * Describes a scan result as a tree. DATA holds scan totals and flags, a flat BS list, and an IS
 * list of ISBean groups; each group has its own IS list of ISTwoBean entries, which in turn hold
 * DTCITEMS lists of DTCItemBean. The class has only getters. The list getters for IS and DTCITEMS
 * return an empty list when the field is null, so callers can walk every level without null
 * checks.
 */
package telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class BeanSpecialVehicle3310Scan {
	public DATABean getDATA() {
		return DATA;
	}

	private DATABean DATA;

	public static class DATABean {
		private String TT;
		private int UT;
		private String CARVIN;
		private boolean WU;
		private int CNT;
		private int IDX;
		/**
		 * These three counts are stored as given and are not derived from the lists below; for
		 * example, TotalDtcNum is not computed by summing the ISBean counts.
		 */
		private int TotalDtcNum;
		private int ExistDtcSysNum;
		private int NoDtcSysNum;
		private boolean SysScanState;
		private String RepairSuggestion;
		private List<BSBean> BS;
		private List<ISBean> IS;

		public String getTT() {
			return TT;
		}

		public int getUT() {
			return UT;
		}

		public String getCARVIN() {
			return CARVIN;
		}

		public boolean isWU() {
			return WU;
		}

		public int getCNT() {
			return CNT;
		}

		public int getIDX() {
			return IDX;
		}

		public int getTotalDtcNum() {
			return TotalDtcNum;
		}

		public int getExistDtcSysNum() {
			return ExistDtcSysNum;
		}

		public int getNoDtcSysNum() {
			return NoDtcSysNum;
		}

		public boolean isSysScanState() {
			return SysScanState;
		}

		public String getRepairSuggestion() {
			return RepairSuggestion;
		}

		/**
		 * Unlike getIS, this returns BS as stored, so it can be null and callers must check it.
		 */
		public List<BSBean> getBS() {
			return BS;
		}

		public List<ISBean> getIS() {
			return IS==null?new ArrayList<>():IS;
		}

		public static class BSBean {
			private int ID;
			private String LB;
			private boolean EN;

			public int getID() {
				return ID;
			}

			public String getLB() {
				return LB;
			}

			public boolean isEN() {
				return EN;
			}
		}

		public static class ISBean {
			private int ID;
			private String LB;
			private int TotalDtcNum;//系统故障数
			private int SysFamilyType;
			private List<ISTwoBean> IS;

			public int getID() {
				return ID;
			}

			public String getLB() {
				return LB;
			}

			public int getTotalDtcNum() {
				return TotalDtcNum;
			}

			public int getSysFamilyType() {
				return SysFamilyType;
			}

			public List<ISTwoBean> getIS() {
				return IS==null?new ArrayList<>():IS;
			}

			public static class ISTwoBean {
				private int ID;
				private String LB;
				private int CurSysState;
				private String SysNameId;//系统名称ID
				private int VA;
				private boolean DED;
				private List<DTCItemBean> DTCITEMS;

				public int getID() {
					return ID;
				}

				public String getLB() {
					return LB;
				}

				public int getCurSysState() {
					return CurSysState;
				}

				public String getSysNameId() {
					return SysNameId;
				}

				public int getVA() {
					return VA;
				}

				public boolean isDED() {
					return DED;
				}

				public List<DTCItemBean> getDTCITEMS() {
					return DTCITEMS==null?new ArrayList<>():DTCITEMS;
				}

				public static class DTCItemBean {
					private int ID;
					private String DID;//错误码
					private String DDE;
					private String STAT;
					private int FaultLevel;
					private boolean ExistDtcDesc;

					public int getID() {
						return ID;
					}

					public String getDID() {
						// A null DID or DDE becomes an empty string, so the text can be shown
						// directly. STAT has no such fallback and may return null.
						return DID==null?"":DID;
					}

					public String getDDE() {
						return DDE==null?"":DDE;
					}

					public String getSTAT() {
						return STAT;
					}

					public int getFaultLevel() {
						return FaultLevel;
					}

					public boolean isExistDtcDesc() {
						return ExistDtcDesc;
					}
				}
			}
		}
	}
}
