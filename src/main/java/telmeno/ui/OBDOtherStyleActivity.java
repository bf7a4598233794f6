package telmeno.ui;

/**
 * Gauge style screen that DashViewSettingAty opens for a display whose style is not a dial (style
 * 2). Same rows and storing as OBDStyleActivity; the present style arrives under "DisplayStyle".
 */
public class OBDOtherStyleActivity extends OBDStyleActivity {

    @Override
    protected String styleExtra() {
        return "DisplayStyle";
    }
}
