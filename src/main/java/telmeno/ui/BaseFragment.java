package telmeno.ui;

import android.support.v4.app.Fragment;

/**
 * Common base of the home tabs (OBD, vehicles, member) shown by HomeActivity.
 */
public class BaseFragment extends Fragment {
}
