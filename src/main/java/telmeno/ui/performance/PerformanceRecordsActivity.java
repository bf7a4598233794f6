/*
 * Hosts a single PerformanceRecordsFragment in R.id.content and forwards the edit button to it.
 * onCreate reuses the fragment the fragment manager restores after recreation, so only one copy is
 * ever attached.
 */
package telmeno.ui.performance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import telmeno.R;
import telmeno.ui.BaseActivity;

public class PerformanceRecordsActivity extends BaseActivity {
    /**
     * Fragment currently visible in the container; showFragment uses it to decide whether to add,
     * show or do nothing.
     */
    private Fragment currentFragment;


    private PerformanceRecordsFragment recordsFragment;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.records_back:
                    finish();
                    break;
                case R.id.edit:
                    recordsFragment.toggleEditMode();
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * First call adds the fragment; later calls hide the current one and add or show the new one.
     * Passing the fragment already shown commits nothing.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            transaction.add(R.id.content, fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        }
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.content, fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_records);
        findViewById(R.id.records_back).setOnClickListener(clickListener);
        findViewById(R.id.edit).setOnClickListener(clickListener);

        // After recreation the fragment manager has already reattached the old fragment, so it
        // becomes current and the showFragment call below adds nothing.
        Fragment restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentById(R.id.content);
        if (restored instanceof PerformanceRecordsFragment) {
            recordsFragment = (PerformanceRecordsFragment) restored;
            currentFragment = recordsFragment;
        } else {
            recordsFragment = new PerformanceRecordsFragment();
        }

        showFragment(recordsFragment);

    }


}
