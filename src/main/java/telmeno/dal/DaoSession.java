/*
 * Builds and holds one data-access object for each stored entity type over a single database, and
 * each of them shares this session. The constructor first copies each table's configuration from
 * the supplied map and gives the copy an identity scope of the requested type. It then creates
 * each DAO from its copy and registers each DAO under its entity class, so the base session's
 * generic entity methods can find it. clear() empties the cached entity instances of every table
 * without touching stored rows. The getters hand out the DAOs made once in the constructor.
 */
package telmeno.dal;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: Knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the table configurations. Each DAO below is built from the
     * matching copy, so clearing a copy's identity scope affects that DAO's entity cache and no
     * other.
     */
    private final DaoConfig accelerPerformanceLDaoConfig;
    private final DaoConfig chinaCheckReportLDaoConfig;
    private final DaoConfig codeRecord3310LDaoConfig;
    private final DaoConfig dasLDaoConfig;
    private final DaoConfig defaltLDaoConfig;
    private final DaoConfig diaRecordLDaoConfig;
    private final DaoConfig diagnoicReportLDaoConfig;
    private final DaoConfig diagnoicpidLDaoConfig;
    private final DaoConfig fileLDaoConfig;
    private final DaoConfig freemCodeLDaoConfig;
    private final DaoConfig helpMessageLDaoConfig;
    private final DaoConfig horsePerformanceLDaoConfig;
    private final DaoConfig logsLDaoConfig;
    private final DaoConfig oBDLDaoConfig;
    private final DaoConfig pageLDaoConfig;
    private final DaoConfig performanceLDaoConfig;
    private final DaoConfig pidLDaoConfig;
    private final DaoConfig saveLDaoConfig;
    private final DaoConfig screenShortLDaoConfig;
    private final DaoConfig specialAllCarTestLDaoConfig;
    private final DaoConfig transmissLDaoConfig;
    private final DaoConfig tripLDaoConfig;
    private final DaoConfig vehicleLDaoConfig;

    /**
     * There is one DAO per table, created once in the constructor and held in a final field, so
     * every getter call returns the same instance for the life of this session.
     */
    private final AccelerPerformanceLDao accelerPerformanceLDao;
    private final ChinaCheckReportLDao chinaCheckReportLDao;
    private final CodeRecord3310LDao codeRecord3310LDao;
    private final DasLDao dasLDao;
    private final DefaltLDao defaltLDao;
    private final DiaRecordLDao diaRecordLDao;
    private final DiagnoicReportLDao diagnoicReportLDao;
    private final DiagnoicpidLDao diagnoicpidLDao;
    private final FileLDao fileLDao;
    private final FreemCodeLDao freemCodeLDao;
    private final HelpMessageLDao helpMessageLDao;
    private final HorsePerformanceLDao horsePerformanceLDao;
    private final LogsLDao logsLDao;
    private final OBDLDao oBDLDao;
    private final PageLDao pageLDao;
    private final PerformanceLDao performanceLDao;
    private final PidLDao pidLDao;
    private final SaveLDao saveLDao;
    private final ScreenShortLDao screenShortLDao;
    private final SpecialAllCarTestLDao specialAllCarTestLDao;
    private final TransmissLDao transmissLDao;
    private final TripLDao tripLDao;
    private final VehicleLDao vehicleLDao;

    /**
     * daoConfigMap must hold an entry for each DAO class used below. A missing key makes get
     * return null, and the clone that follows then throws a NullPointerException. type is applied
     * to each cloned configuration and decides how each DAO keeps entity instances by key.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which uses it for the generic insert, update,
        // load and delete methods.
        super(db);

        // Cloning keeps the scope set here private to this session, so two sessions built from the
        // same map don't share cached entities. The scope must be set before the DAO is
        // constructed from this config further down.
        accelerPerformanceLDaoConfig = daoConfigMap.get(AccelerPerformanceLDao.class).clone();
        accelerPerformanceLDaoConfig.initIdentityScope(type);

        chinaCheckReportLDaoConfig = daoConfigMap.get(ChinaCheckReportLDao.class).clone();
        chinaCheckReportLDaoConfig.initIdentityScope(type);

        codeRecord3310LDaoConfig = daoConfigMap.get(CodeRecord3310LDao.class).clone();
        codeRecord3310LDaoConfig.initIdentityScope(type);

        dasLDaoConfig = daoConfigMap.get(DasLDao.class).clone();
        dasLDaoConfig.initIdentityScope(type);

        defaltLDaoConfig = daoConfigMap.get(DefaltLDao.class).clone();
        defaltLDaoConfig.initIdentityScope(type);

        diaRecordLDaoConfig = daoConfigMap.get(DiaRecordLDao.class).clone();
        diaRecordLDaoConfig.initIdentityScope(type);

        diagnoicReportLDaoConfig = daoConfigMap.get(DiagnoicReportLDao.class).clone();
        diagnoicReportLDaoConfig.initIdentityScope(type);

        diagnoicpidLDaoConfig = daoConfigMap.get(DiagnoicpidLDao.class).clone();
        diagnoicpidLDaoConfig.initIdentityScope(type);

        fileLDaoConfig = daoConfigMap.get(FileLDao.class).clone();
        fileLDaoConfig.initIdentityScope(type);

        freemCodeLDaoConfig = daoConfigMap.get(FreemCodeLDao.class).clone();
        freemCodeLDaoConfig.initIdentityScope(type);

        helpMessageLDaoConfig = daoConfigMap.get(HelpMessageLDao.class).clone();
        helpMessageLDaoConfig.initIdentityScope(type);

        horsePerformanceLDaoConfig = daoConfigMap.get(HorsePerformanceLDao.class).clone();
        horsePerformanceLDaoConfig.initIdentityScope(type);

        logsLDaoConfig = daoConfigMap.get(LogsLDao.class).clone();
        logsLDaoConfig.initIdentityScope(type);

        oBDLDaoConfig = daoConfigMap.get(OBDLDao.class).clone();
        oBDLDaoConfig.initIdentityScope(type);

        pageLDaoConfig = daoConfigMap.get(PageLDao.class).clone();
        pageLDaoConfig.initIdentityScope(type);

        performanceLDaoConfig = daoConfigMap.get(PerformanceLDao.class).clone();
        performanceLDaoConfig.initIdentityScope(type);

        pidLDaoConfig = daoConfigMap.get(PidLDao.class).clone();
        pidLDaoConfig.initIdentityScope(type);

        saveLDaoConfig = daoConfigMap.get(SaveLDao.class).clone();
        saveLDaoConfig.initIdentityScope(type);

        screenShortLDaoConfig = daoConfigMap.get(ScreenShortLDao.class).clone();
        screenShortLDaoConfig.initIdentityScope(type);

        specialAllCarTestLDaoConfig = daoConfigMap.get(SpecialAllCarTestLDao.class).clone();
        specialAllCarTestLDaoConfig.initIdentityScope(type);

        transmissLDaoConfig = daoConfigMap.get(TransmissLDao.class).clone();
        transmissLDaoConfig.initIdentityScope(type);

        tripLDaoConfig = daoConfigMap.get(TripLDao.class).clone();
        tripLDaoConfig.initIdentityScope(type);

        // This is the last config. Its place among the others doesn't matter, because each clone
        // and scope setup touches only its own entry.
        vehicleLDaoConfig = daoConfigMap.get(VehicleLDao.class).clone();
        vehicleLDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready. Each one receives this session so it
        // can reach the session that owns it.
        accelerPerformanceLDao = new AccelerPerformanceLDao(accelerPerformanceLDaoConfig, this);
        chinaCheckReportLDao = new ChinaCheckReportLDao(chinaCheckReportLDaoConfig, this);
        codeRecord3310LDao = new CodeRecord3310LDao(codeRecord3310LDaoConfig, this);
        dasLDao = new DasLDao(dasLDaoConfig, this);
        defaltLDao = new DefaltLDao(defaltLDaoConfig, this);
        diaRecordLDao = new DiaRecordLDao(diaRecordLDaoConfig, this);
        diagnoicReportLDao = new DiagnoicReportLDao(diagnoicReportLDaoConfig, this);
        diagnoicpidLDao = new DiagnoicpidLDao(diagnoicpidLDaoConfig, this);
        fileLDao = new FileLDao(fileLDaoConfig, this);
        freemCodeLDao = new FreemCodeLDao(freemCodeLDaoConfig, this);
        helpMessageLDao = new HelpMessageLDao(helpMessageLDaoConfig, this);
        horsePerformanceLDao = new HorsePerformanceLDao(horsePerformanceLDaoConfig, this);
        logsLDao = new LogsLDao(logsLDaoConfig, this);
        oBDLDao = new OBDLDao(oBDLDaoConfig, this);
        pageLDao = new PageLDao(pageLDaoConfig, this);
        performanceLDao = new PerformanceLDao(performanceLDaoConfig, this);
        pidLDao = new PidLDao(pidLDaoConfig, this);
        saveLDao = new SaveLDao(saveLDaoConfig, this);
        screenShortLDao = new ScreenShortLDao(screenShortLDaoConfig, this);
        specialAllCarTestLDao = new SpecialAllCarTestLDao(specialAllCarTestLDaoConfig, this);
        transmissLDao = new TransmissLDao(transmissLDaoConfig, this);
        tripLDao = new TripLDao(tripLDaoConfig, this);
        vehicleLDao = new VehicleLDao(vehicleLDaoConfig, this);

        // Registration links each entity class to its DAO in the base session. Without it, generic
        // calls such as inserting an entity through the session would find no DAO for that class.
        // Each class is registered once.
        registerDao(AccelerPerformanceL.class, accelerPerformanceLDao);
        registerDao(ChinaCheckReportL.class, chinaCheckReportLDao);
        registerDao(CodeRecord3310L.class, codeRecord3310LDao);
        registerDao(DasL.class, dasLDao);
        registerDao(DefaltL.class, defaltLDao);
        registerDao(DiaRecordL.class, diaRecordLDao);
        registerDao(DiagnoicReportL.class, diagnoicReportLDao);
        registerDao(DiagnoicpidL.class, diagnoicpidLDao);
        registerDao(FileL.class, fileLDao);
        registerDao(FreemCodeL.class, freemCodeLDao);
        registerDao(HelpMessageL.class, helpMessageLDao);
        registerDao(HorsePerformanceL.class, horsePerformanceLDao);
        registerDao(LogsL.class, logsLDao);
        registerDao(OBDL.class, oBDLDao);
        registerDao(PageL.class, pageLDao);
        registerDao(PerformanceL.class, performanceLDao);
        registerDao(PidL.class, pidLDao);
        registerDao(SaveL.class, saveLDao);
        registerDao(ScreenShortL.class, screenShortLDao);
        registerDao(SpecialAllCarTestL.class, specialAllCarTestLDao);
        registerDao(TransmissL.class, transmissLDao);
        registerDao(TripL.class, tripLDao);
        registerDao(VehicleL.class, vehicleLDao);
    }
    
    /**
     * Drops every cached entity from each table's identity scope, so later loads build fresh
     * objects from the database. Stored rows are left unchanged. Objects already handed out keep
     * their state but are no longer returned for their keys.
     */
    public void clear() {
        accelerPerformanceLDaoConfig.clearIdentityScope();
        chinaCheckReportLDaoConfig.clearIdentityScope();
        codeRecord3310LDaoConfig.clearIdentityScope();
        dasLDaoConfig.clearIdentityScope();
        defaltLDaoConfig.clearIdentityScope();
        diaRecordLDaoConfig.clearIdentityScope();
        diagnoicReportLDaoConfig.clearIdentityScope();
        diagnoicpidLDaoConfig.clearIdentityScope();
        fileLDaoConfig.clearIdentityScope();
        freemCodeLDaoConfig.clearIdentityScope();
        helpMessageLDaoConfig.clearIdentityScope();
        horsePerformanceLDaoConfig.clearIdentityScope();
        logsLDaoConfig.clearIdentityScope();
        oBDLDaoConfig.clearIdentityScope();
        pageLDaoConfig.clearIdentityScope();
        performanceLDaoConfig.clearIdentityScope();
        pidLDaoConfig.clearIdentityScope();
        saveLDaoConfig.clearIdentityScope();
        screenShortLDaoConfig.clearIdentityScope();
        specialAllCarTestLDaoConfig.clearIdentityScope();
        transmissLDaoConfig.clearIdentityScope();
        tripLDaoConfig.clearIdentityScope();
        vehicleLDaoConfig.clearIdentityScope();
    }

    /**
     * This getter and the ones after it return the DAO fields set in the constructor and never
     * create a new DAO.
     */
    public AccelerPerformanceLDao getAccelerPerformanceLDao() {
        return accelerPerformanceLDao;
    }

    public ChinaCheckReportLDao getChinaCheckReportLDao() {
        return chinaCheckReportLDao;
    }

    public CodeRecord3310LDao getCodeRecord3310LDao() {
        return codeRecord3310LDao;
    }

    public DasLDao getDasLDao() {
        return dasLDao;
    }

    public DefaltLDao getDefaltLDao() {
        return defaltLDao;
    }

    public DiaRecordLDao getDiaRecordLDao() {
        return diaRecordLDao;
    }

    public DiagnoicReportLDao getDiagnoicReportLDao() {
        return diagnoicReportLDao;
    }

    public DiagnoicpidLDao getDiagnoicpidLDao() {
        return diagnoicpidLDao;
    }

    public FileLDao getFileLDao() {
        return fileLDao;
    }

    public FreemCodeLDao getFreemCodeLDao() {
        return freemCodeLDao;
    }

    public HelpMessageLDao getHelpMessageLDao() {
        return helpMessageLDao;
    }

    public HorsePerformanceLDao getHorsePerformanceLDao() {
        return horsePerformanceLDao;
    }

    public LogsLDao getLogsLDao() {
        return logsLDao;
    }

    public OBDLDao getOBDLDao() {
        return oBDLDao;
    }

    public PageLDao getPageLDao() {
        return pageLDao;
    }

    public PerformanceLDao getPerformanceLDao() {
        return performanceLDao;
    }

    public PidLDao getPidLDao() {
        return pidLDao;
    }

    public SaveLDao getSaveLDao() {
        return saveLDao;
    }

    public ScreenShortLDao getScreenShortLDao() {
        return screenShortLDao;
    }

    public SpecialAllCarTestLDao getSpecialAllCarTestLDao() {
        return specialAllCarTestLDao;
    }

    public TransmissLDao getTransmissLDao() {
        return transmissLDao;
    }

    public TripLDao getTripLDao() {
        return tripLDao;
    }

    public VehicleLDao getVehicleLDao() {
        return vehicleLDao;
    }
}
