/*
 * Checks, under Robolectric, that the generated resource tables agree with the packaged resources:
 * the manifest's label, icon and theme, every int id in both R classes, and the AdsAttrs styleable
 * read through the ads table. Each test takes the application from RuntimeEnvironment on its own,
 * so they share no state and need no call order.
 */
package gai.tourist.bus.simulator.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void applicationStartsWithLabelIconAndTheme() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyIdOfBothTablesResolvesToItsResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> table : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
            for (Class<?> type : table.getClasses()) {
                for (Field field : type.getFields()) {
                    // Styleable int fields are indexes into attribute arrays, not resource ids, so
                    // resolving them would fail.
                    if (field.getType() != int.class || type.getSimpleName().equals("styleable")) {
                        continue;
                    }
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                    // Resource names such as a style named with dots appear in R with underscores,
                    // so dots are mapped before comparing.
                    assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
        assertArrayEquals(new int[] {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId}, R.styleable.AdsAttrs);
    }

    @Test
    public void adsAttrsReadBackThroughTheAdsTable() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "unit-1")
                .build();
        // The set was built with the app's attr ids but is read with the ads table's array, so
        // this only works when both tables hold the same ids.
        TypedArray values = app.obtainStyledAttributes(set, com.unity3d.ads.R.styleable.AdsAttrs);
        assertEquals("BANNER", values.getString(com.unity3d.ads.R.styleable.AdsAttrs_adSize));
        assertEquals("unit-1", values.getString(com.unity3d.ads.R.styleable.AdsAttrs_adUnitId));
        // adSizes was never set on the attribute set, so its slot reads back as null.
        assertNull(values.getString(com.unity3d.ads.R.styleable.AdsAttrs_adSizes));
        // After recycle the array must not be read again.
        values.recycle();
    }
}
