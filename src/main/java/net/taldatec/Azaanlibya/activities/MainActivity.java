/*
 * Hosts a two-page ViewPager and an action-bar date item. Picking that item opens a
 * DatePickerDialog set to today. The chosen day is packed into a Bundle and handed to whichever
 * SelectedBundle was last registered through setOnBundleSelected. Only one listener is held, so
 * each registration replaces the previous one, and with none registered a picked date changes
 * nothing.
 */
package net.taldatec.Azaanlibya.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;

import java.util.Calendar;

import net.taldatec.Azaanlibya.R;
import net.taldatec.Azaanlibya.fragments.PrayTimeFragment;
import net.taldatec.Azaanlibya.fragments.SettingFragment;

/**
 * Launcher: the prayer-times page and the settings page in a ViewPager. The action bar's date item
 * hands the picked day to the listener that PrayTimeFragment sets.
 */
public class MainActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Callback for a picked day: the Bundle carries int entries "dayOfMonth", "monthOfYear" and
     * "year".
     */
    public interface SelectedBundle {
        void onBundleSelect(Bundle bundle);
    }

    /**
     * Null until setOnBundleSelected is called; it holds a single listener, not a list.
     */
    private SelectedBundle selectedBundle;

    public void setOnBundleSelected(SelectedBundle selectedBundle) {
        this.selectedBundle = selectedBundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls setUserVisibleHint as pages come and go, which
        // PrayTimeFragment uses to drop a picked date.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gives the settings page, and getCount keeps
                // positions to 0 and 1.
                return position == 0 ? new PrayTimeFragment() : new SettingFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.pray_times : R.string.settings);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_date) {
            Calendar today = Calendar.getInstance();
            // The activity is passed as the listener, so the result comes back through onDateSet
            // below; the preset month comes straight from Calendar and is therefore zero-based, as
            // the dialog expects.
            new DatePickerDialog(this, this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH)).show();
            return true;
        }
        // Any other item goes to the default handling, which returns false when nothing consumes
        // it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * monthOfYear stays zero-based, as the picker gives it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Bundle bundle = new Bundle();
        bundle.putInt("dayOfMonth", dayOfMonth);
        bundle.putInt("monthOfYear", monthOfYear);
        bundle.putInt("year", year);
        // Without a registered listener the Bundle is built and then discarded.
        if (selectedBundle != null) {
            selectedBundle.onBundleSelect(bundle);
        }
    }
}
