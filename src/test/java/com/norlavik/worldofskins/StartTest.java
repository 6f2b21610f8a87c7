package com.norlavik.worldofskins;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsIntoTheSkinList() throws Exception {
        MainActivity activity = StandIn.launchMain().get();
        assertNotNull(((MyApp) RuntimeEnvironment.getApplication()).workerFactory);
        androidx.fragment.app.Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentAllSkins);
    }
}
