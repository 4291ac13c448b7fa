package com.obrilio.courtpiece4;

import static org.junit.Assert.*;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void launcherIntentStartsMainWithItsClasses() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obrilio.courtpiece4");
        main activity = Robolectric.buildActivity(main.class, launch).setup().get();
        assertEquals(main.class.getName(), launch.getComponent().getClassName());
        assertSame(activity.getApplicationContext(), BA.applicationContext);
        // bot's class_globals, raised through its own BA, is what sets _bsi.
        assertNotNull(main._bot._bsi);
        assertNotNull(main._bot.ba);
        assertNotNull(main._calc_score2.ba);
        assertNotNull(main._encode_persian.ba);
    }
}
