/*
 * Main screen that uses activity_main as its layout and, in setUpActivity, adds a
 * SatelliteListFragment to the container view.
 */
package net.sellatia.tvfromindia;

import net.sellatia.tvfromindia.fragment.SatelliteListFragment;

public class MainActivity extends SatelliteFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setUpActivity() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new SatelliteListFragment()).commit();
    }
}
