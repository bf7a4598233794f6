package telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class BeanSpecialVehicleCommon {

    private DATABean DATA;

    public DATABean getDATA() {
        return DATA == null ? new DATABean() : DATA;
    }

    public BeanSpecialVehicleCommon setDATA(DATABean DATA) {
        this.DATA = DATA;
        return this;
    }


    public static class DATABean {

        private List<BSBean> BS;
        private String CARVIN;
        private String CHID;
        private int CNT;
        private int CS;
        private String ChannelDes;
        private String CodingData;
        private int DER;
        private int DSTypeCS;
        private List<DSTypeItemsBean> DSTypeItems;
        private boolean EOC;
        private int ExistDtcSysNum;
        private int IDX;
        private INSBean INS;
        private List<ISBean> IS;
        private String MSG;
        private int MV;
        private int MainCS;
        private List<MainItemsBean> MainItems;
        private String MenuHelpName;
        private int MessageType;
        private int NoDtcSysNum;
        private int PG;
        private String PT;
        private int RMTIME;
        private SESBean SES;
        private ArrayList<Integer> Sel;
        private boolean ShowHelpState;
        private String SysDentInfo;
        private boolean SysScanState;
        private String TT;
        private int TTIME;
        private int TotalDtcNum;
        private int TreeMaxDepth;
        private int UT;
        private boolean WU;

        public List<BSBean> getBS() {
            return BS == null ? new ArrayList<>() : BS;
        }

        public String getCARVIN() {
            return CARVIN;
        }

        public String getCHID() {
            return CHID;
        }

        public int getCNT() {
            return CNT;
        }

        public int getCS() {
            return CS;
        }

        public String getChannelDes() {
            return ChannelDes;
        }

        public String getCodingData() {
            return CodingData;
        }

        public int getDER() {
            return DER;
        }

        public int getDSTypeCS() {
            return DSTypeCS;
        }

        public List<DSTypeItemsBean> getDSTypeItems() {
            if (DSTypeItems == null)
                DSTypeItems = new ArrayList<>();
            return DSTypeItems;
        }

        public boolean getEOC() {
            return EOC;
        }

        public int getExistDtcSysNum() {
            return ExistDtcSysNum;
        }

        public int getIDX() {
            return IDX;
        }

        public INSBean getINS() {
            return INS == null ? new INSBean() : INS;
        }

        public List<ISBean> getIS() {
            return IS == null ? new ArrayList<>() : IS;
        }

        // Control characters 0x07, 0x08 and 0x09 stand for ℃, ℉ and °
        public String getMSG() {
            String msg = MSG;
            if (msg != null) {
                msg = msg.replaceAll("\\u0007", "℃");
                msg = msg.replaceAll("\\u0008", "℉");
                msg = msg.replaceAll("\\u0009", "°");
                MSG = msg;
                return msg.trim();
            }
            return msg;
        }

        public int getMV() {
            return MV;
        }

        public int getMainCS() {
            return MainCS;
        }

        public List<MainItemsBean> getMainItems() {
            return MainItems;
        }

        public String getMenuHelpName() {
            return MenuHelpName;
        }

        public int getMessageType() {
            return MessageType;
        }

        public int getNoDtcSysNum() {
            return NoDtcSysNum;
        }

        public int getPG() {
            return PG;
        }

        public String getPT() {
            return PT;
        }

        public int getRMTIME() {
            return RMTIME;
        }

        public SESBean getSES() {
            return SES == null ? new SESBean() : SES;
        }

        public SESBean getSES1009() {
            return SES;
        }

        public ArrayList<Integer> getSel() {
            return Sel == null ? new ArrayList<>() : Sel;
        }

        public String getSysDentInfo() {
            return SysDentInfo;
        }

        public String getTT() {
            return TT == null ? TT : TT.trim();
        }

        public int getTTIME() {
            return TTIME;
        }

        public int getTotalDtcNum() {
            return TotalDtcNum;
        }

        public int getTreeMaxDepth() {
            return TreeMaxDepth;
        }

        public int getUT() {
            return UT;
        }

        public boolean getWU() {
            return WU;
        }

        public boolean isShowHelpState() {
            return ShowHelpState;
        }

        public boolean isSysScanState() {
            return SysScanState;
        }

        public DATABean setCHID(String CHID) {
            this.CHID = CHID;
            return this;
        }

        public DATABean setCNT(int CNT) {
            this.CNT = CNT;
            return this;
        }

        public DATABean setCS(int CS) {
            this.CS = CS;
            return this;
        }

        public DATABean setDER(int DER) {
            this.DER = DER;
            return this;
        }

        public void setEOC(boolean EOC) {
            this.EOC = EOC;
        }

        public DATABean setIDX(int IDX) {
            this.IDX = IDX;
            return this;
        }

        public DATABean setINS(INSBean INS) {
            this.INS = INS;
            return this;
        }

        public DATABean setIS(List<ISBean> IS) {
            this.IS = IS;
            return this;
        }

        public DATABean setMSG(String MSG) {
            this.MSG = MSG;
            return this;
        }

        public DATABean setMV(int MV) {
            this.MV = MV;
            return this;
        }

        public void setMainCS(int mainCS) {
            MainCS = mainCS;
        }

        public DATABean setPG(int PG) {
            this.PG = PG;
            return this;
        }

        public DATABean setPT(String PT) {
            this.PT = PT;
            return this;
        }

        public DATABean setRMTIME(int RMTIME) {
            this.RMTIME = RMTIME;
            return this;
        }

        public DATABean setSES(SESBean SES) {
            this.SES = SES;
            return this;
        }

        public DATABean setSel(ArrayList<Integer> Sel) {
            this.Sel = Sel;
            return this;
        }

        public DATABean setTT(String TT) {
            this.TT = TT;
            return this;
        }

        public DATABean setTTIME(int TTIME) {
            this.TTIME = TTIME;
            return this;
        }

        public DATABean setUT(int UT) {
            this.UT = UT;
            return this;
        }

        public DATABean setWU(boolean WU) {
            this.WU = WU;
            return this;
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

        public static class INSBean {

            private String DV;
            private int IPTLEN;
            private int KB;
            private String LB;
            private String MK;

            public String getDV() {
                return DV;
            }

            public int getIPTLEN() {
                return IPTLEN;
            }

            public int getKB() {
                return KB;
            }

            public String getLB() {
                return LB;
            }

            public String getMK() {
                return MK;
            }

            public INSBean setDV(String DV) {
                this.DV = DV;
                return this;
            }

            public INSBean setIPTLEN(int IPTLEN) {
                this.IPTLEN = IPTLEN;
                return this;
            }

            public INSBean setKB(int KB) {
                this.KB = KB;
                return this;
            }

            public INSBean setLB(String LB) {
                this.LB = LB;
                return this;
            }

            public INSBean setMK(String MK) {
                this.MK = MK;
                return this;
            }
        }

        public static class SESBean {

            private String LB;
            private ArrayList<String> SVS;

            public String getLB() {
                return LB;
            }

            public ArrayList<String> getSVS() {
                return SVS;
            }

            public SESBean setLB(String LB) {
                this.LB = LB;
                return this;
            }

            public SESBean setSVS(ArrayList<String> SVS) {
                this.SVS = SVS;
                return this;
            }
        }

        public static class MainItemsBean {

            private int ID;
            private String LB;
            private int MenuTypeId;
            private int MenuFunId;

            public int getID() {
                return ID;
            }

            public String getLB() {
                return LB;
            }

            public int getMenuTypeId() {
                return MenuTypeId;
            }

            public int getMenuFunId() {
                return MenuFunId;
            }

        }

        public static class ISBean {

            private String DDE;
            private boolean DED;
            private String DID;
            private int DSVT;
            private boolean EABK;
            private boolean EFF;
            private int ID;
            private String LB;
            private String STAT;
            private String UNT;
            private String VA;
            private int CurSysState;
            private boolean ExistDtcDesc;
            private int DSTyye;
            private String SysNameId;
            private int MenuTypeId;
            private int MenuFunId;
            private String MenuHelpName;
            private List<DTCITEMSBean> DTCITEMS;
            private boolean isSelect;

            public int getCurSysState() {
                return CurSysState;
            }

            public String getDDE() {
                return DDE;
            }

            public boolean getDED() {
                return DED;
            }

            public String getDID() {
                return DID;
            }

            public int getDSTyye() {
                return DSTyye;
            }

            public int getDSVT() {
                return DSVT;
            }

            public List<DTCITEMSBean> getDTCITEMS() {
                return DTCITEMS == null ? new ArrayList<>() : DTCITEMS;
            }

            public boolean getEABK() {
                return EABK;
            }

            public boolean getEFF() {
                return EFF;
            }

            public int getID() {
                return ID;
            }

            public String getLB() {
                return LB;
            }

            public int getMenuFunId() {
                return MenuFunId;
            }

            public String getMenuHelpName() {
                return MenuHelpName == null ? "" : MenuHelpName;
            }

            public int getMenuTypeId() {
                return MenuTypeId;
            }

            public String getSTAT() {
                return STAT;
            }

            public boolean getSelect() {
                return isSelect;
            }

            public String getSysNameId() {
                return SysNameId;
            }

            // Control characters 0x07, 0x08 and 0x09 stand for ℃, ℉ and °
            public String getUNT() {
                String unt = UNT;
                if (unt != null) {
                    unt = unt.replaceAll("\\u0007", "℃");
                    unt = unt.replaceAll("\\u0008", "℉");
                    unt = unt.replaceAll("\\u0009", "°");
                    UNT = unt;
                }
                return UNT;
            }

            public String getVA() {
                return VA;
            }

            public boolean isExistDtcDesc() {
                return ExistDtcDesc;
            }

            public ISBean setDDE(String DDE) {
                this.DDE = DDE;
                return this;
            }

            public ISBean setDED(boolean DED) {
                this.DED = DED;
                return this;
            }

            public ISBean setDID(String DID) {
                this.DID = DID;
                return this;
            }

            public ISBean setDSVT(int DSVT) {
                this.DSVT = DSVT;
                return this;
            }

            public ISBean setEABK(boolean EABK) {
                this.EABK = EABK;
                return this;
            }

            public ISBean setEFF(boolean EFF) {
                this.EFF = EFF;
                return this;
            }

            public ISBean setID(int ID) {
                this.ID = ID;
                return this;
            }

            public ISBean setLB(String LB) {
                this.LB = LB;
                return this;
            }

            public ISBean setMenuFunId(int menuFunId) {
                MenuFunId = menuFunId;
                return this;
            }

            public ISBean setMenuTypeId(int menuTypeId) {
                MenuTypeId = menuTypeId;
                return this;
            }

            public ISBean setSTAT(String STAT) {
                this.STAT = STAT;
                return this;
            }

            public ISBean setSelect(boolean select) {
                isSelect = select;
                return this;
            }

            public ISBean setUNT(String UNT) {
                this.UNT = UNT;
                return this;
            }

            public ISBean setVA(String VA) {
                this.VA = VA;
                return this;
            }

            public static class DTCITEMSBean {

                private String DDE;
                private String DID;
                private int ID;
                private String STAT;
                private boolean ExistDtcDesc;

                public String getDDE() {
                    return DDE;
                }

                public String getDID() {
                    return DID;
                }

                public int getID() {
                    return ID;
                }

                public String getSTAT() {
                    return STAT;
                }

                public boolean isExistDtcDesc() {
                    return ExistDtcDesc;
                }
            }
        }

        public static class DSTypeItemsBean {

            private int ID;
            private String LB;

            public int getID() {
                return ID;
            }

            public String getLB() {
                return LB;
            }
        }
    }
}
