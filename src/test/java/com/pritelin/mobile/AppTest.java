/*
 * Robolectric tests that check the built resources and manifest against the generated R class:
 * each R id maps back to its own type and name, the application uses the expected label, icon and
 * theme, the splash theme resolves to the app's colours and logo, and the dev server values
 * combine to localhost:8081. All tests read from one application Context and its Resources.
 */
package com.pritelin.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style fields use underscores where resource names have dots, so Theme_App_SplashScreen
        // is expected as Theme.App.SplashScreen.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
        // Only drawables, mipmaps and raw files are actually loaded; other types are checked by
        // type and name alone.
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(name, res.getDrawable(id, null));
        } else if (type == R.raw.class) {
          // Opening and closing the stream proves the raw file can be read, and throws if it
          // cannot.
          res.openRawResource(id).close();
        }
      }
    }
  }

  @Test
  public void applicationHasLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashScreenThemeKeepsAppColours() {
    Context splash = new ContextThemeWrapper(app, R.style.Theme_App_SplashScreen);
    int[][] expected = {
      {android.R.attr.colorPrimary, R.color.colorPrimary},
      {android.R.attr.colorPrimaryDark, R.color.colorPrimaryDark},
      {android.R.attr.editTextBackground, R.drawable.rn_edit_text_material},
      {android.R.attr.windowSplashScreenBackground, R.color.splashscreen_background},
      {android.R.attr.windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo},
    };
    for (int[] pair : expected) {
      TypedValue value = new TypedValue();
      // Passing true follows references, so resourceId holds the final resource rather than an
      // intermediate attribute.
      splash.getTheme().resolveAttribute(pair[0], value, true);
      // The entry name is the failure message, so it shows which pair failed.
      assertEquals(res.getResourceEntryName(pair[1]), pair[1], value.resourceId);
    }
  }

  @Test
  public void devServerIsThisMachine() {
    String pkg = app.getPackageName();
    // These ids are looked up by name at runtime, and getIdentifier returns 0 for a missing name,
    // which makes getString or getInteger throw.
    String ip = res.getString(res.getIdentifier("react_native_dev_server_ip", "string", pkg));
    int port = res.getInteger(res.getIdentifier("react_native_dev_server_port", "integer", pkg));
    assertEquals("localhost:8081", ip + ":" + port);
  }
}
