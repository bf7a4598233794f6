/*
 * setUp builds the home, idles the looper and inserts two vehicles straight through VehicleTool
 * before the vehicle tab is first shown. Tests open the tab with its radio button and drive the
 * tab's title menu, whose dialogs (select, edit, delete, confirm) are found with
 * TestApp.dialogWith by a view id inside them. Assertions compare VehicleTool.quellAll before and
 * after, matching vehicles by name, so inserted names have to stay distinct.
 */
package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import telmeno.R;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * The vehicle tab of the tabbed home (MainVehicleFragment): it shows the chosen vehicle (the first
 * one until another is chosen) without storing a new one each time it is shown; its menu chooses the
 * current vehicle, the one the edit dialog edits, and deletes the vehicle shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainVehicleFragmentTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestApp.resetSingletons();
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        addVehicle("Golf");
        addVehicle("Polo");
    }

    private static void addVehicle(String name) {
        VehicleL v = new VehicleL();
        // A null id leaves the key to the insert, and every other field gets a value, empty
        // strings and empty lists included.
        v.setId(null).setName(name).setAllowPids(new ArrayList<>()).setAllowFreeze(new ArrayList<>()).setVin("")
                .setYear("").setMaker("").setCarType("").setEngineCapacity("").setFuelType("").setWeight("")
                .setShow(true).setUseInputMode(1);
        VehicleTool.getOutInstance().insert(v);
    }

    private void showVehicleTab() {
        home.findViewById(R.id.rb_activity_home_vehicle).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheFirstVehicleWithoutStoringNewOnes() {
        // The count is taken before the tab is shown twice; an unchanged count proves showing it
        // stores nothing.
        int stored = VehicleTool.getOutInstance().quellAll().size();
        showVehicleTab();
        // Switching to the OBD tab and back makes the vehicle tab show a second time.
        home.findViewById(R.id.rb_activity_home_home).performClick();
        ShadowLooper.idleMainLooper();
        showVehicleTab();

        List<VehicleL> vehicles = VehicleTool.getOutInstance().quellAll();
        assertEquals(stored, vehicles.size());
        View tab = HomeScreens.fragment(home, MainVehicleFragment.class).getView();
        // With nothing chosen, the tab shows the first stored vehicle.
        assertEquals(vehicles.get(0).getName(),
                ((TextView) tab.findViewById(R.id.vehicle_show_name_text)).getText().toString());
    }

    @Test
    public void theChosenVehicleIsTheOneTheEditDialogEdits() {
        showVehicleTab();
        View tab = HomeScreens.fragment(home, MainVehicleFragment.class).getView();
        List<VehicleL> vehicles = VehicleTool.getOutInstance().quellAll();
        // With at least the two inserted vehicles stored, the last index always names a vehicle
        // other than the first one shown by default.
        int last = vehicles.size() - 1;

        chooseVehicle(tab, last);
        tab.findViewById(R.id.vehicle_title_menu).performClick();
        // The menu's edit entry opens the dialog whose etName field holds the edited vehicle's
        // name.
        TestApp.dialogWith(R.id.popup_edit).findViewById(R.id.popup_edit).performClick();

        assertEquals(vehicles.get(last).getName(),
                ((TextView) TestApp.dialogWith(R.id.etName).findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void theMenuDeletesTheVehicleShown() {
        showVehicleTab();
        List<VehicleL> before = VehicleTool.getOutInstance().quellAll();
        // Nothing has been chosen yet, so the vehicle shown and deleted is the first stored one.
        String shown = before.get(0).getName();

        HomeScreens.fragment(home, MainVehicleFragment.class).getView().findViewById(R.id.vehicle_title_menu).performClick();
        Dialog menu = TestApp.dialogWith(R.id.popup_delete);
        assertNotNull(menu);
        menu.findViewById(R.id.popup_delete).performClick();
        Dialog confirm = TestApp.dialogWith(R.id.choice_sure);
        assertNotNull(confirm);
        // Nothing is deleted until the confirm dialog's choice_sure is clicked; the count is
        // checked after it.
        confirm.findViewById(R.id.choice_sure).performClick();

        List<VehicleL> after = VehicleTool.getOutInstance().quellAll();
        assertEquals(before.size() - 1, after.size());
        for (VehicleL v : after) {
            assertNotEquals(shown, v.getName());
        }
    }

    @Test
    public void aSecondDeleteRemovesTheVehicleShownAfterTheFirst() {
        // A third vehicle makes sure one is left after two deletions: with only the three
        // inserted, 3 - 2 = 1 remains.
        addVehicle("Passat");
        showVehicleTab();
        View tab = HomeScreens.fragment(home, MainVehicleFragment.class).getView();
        List<VehicleL> before = VehicleTool.getOutInstance().quellAll();
        int last = before.size() - 1;

        chooseVehicle(tab, last);
        // Each round opens the menu, picks delete and confirms; the second round deletes whatever
        // the tab shows after the first.
        for (int i = 0; i < 2; i++) {
            tab.findViewById(R.id.vehicle_title_menu).performClick();
            TestApp.dialogWith(R.id.popup_delete).findViewById(R.id.popup_delete).performClick();
            TestApp.dialogWith(R.id.choice_sure).findViewById(R.id.choice_sure).performClick();
        }

        // the chosen last vehicle, then the first one shown after it
        List<VehicleL> after = VehicleTool.getOutInstance().quellAll();
        assertEquals(before.size() - 2, after.size());
        for (VehicleL v : after) {
            assertNotEquals(before.get(last).getName(), v.getName());
            // The second deletion removing before.get(0) relies on the tab falling back to the
            // first stored vehicle once the chosen one is gone.
            assertNotEquals(before.get(0).getName(), v.getName());
        }
    }

    /**
     * Opens select from the menu, marks the row at position and confirms; the position is read as
     * an index into quellAll, which relies on the list showing vehicles in that order.
     */
    private static void chooseVehicle(View tab, int position) {
        tab.findViewById(R.id.vehicle_title_menu).performClick();
        TestApp.dialogWith(R.id.popup_select).findViewById(R.id.popup_select).performClick();
        Dialog select = TestApp.dialogWith(R.id.define_sure);
        ((ListView) select.findViewById(R.id.list_view)).performItemClick(null, position, position);
        select.findViewById(R.id.define_sure).performClick();
    }
}
