/*
 * Finds each concrete top-level or static nested class in the app's compiled package tree. For
 * those that extend Activity, Service or BroadcastReceiver, it asks the Robolectric package
 * manager for their component info. The recursive check walks folders, turning each folder name
 * into a package segment, and collects every name whose lookup throws NameNotFoundException. The
 * test then fails once, listing them all.
 */
package com.ixralix.yizhipin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every screen, service and receiver class of the app is declared in the manifest, so starting one doesn't fail. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void everyComponentIsDeclared() throws Exception {
        // The folder holding R.class is the root of the app package's compiled classes, so the
        // walk starts there.
        File root = new File(R.class.getResource("R.class").toURI()).getParentFile();
        List<String> missing = new ArrayList<>();
        check(root, "com.ixralix.yizhipin", missing);
        assertTrue("not in the manifest: " + missing, missing.isEmpty());
    }

    private static void check(File dir, String pkg, List<String> missing) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        for (File f : dir.listFiles()) {
            String name = f.getName();
            if (f.isDirectory()) {
                check(f, pkg + "." + name, missing);
                continue;
            }
            // Skips other files and anonymous classes, whose names carry a dollar sign followed by
            // a digit, as in Foo$1.class.
            if (!name.endsWith(".class") || name.matches(".*\\$\\d.*")) {
                continue;
            }
            // Six characters is the length of ".class"; loading with initialize set to false keeps
            // static initializers from running.
            Class<?> cls = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false, ManifestTest.class.getClassLoader());
            if (Modifier.isAbstract(cls.getModifiers()) || (cls.getEnclosingClass() != null && !Modifier.isStatic(cls.getModifiers()))) {
                continue;
            }
            ComponentName c = new ComponentName(context, cls);
            try {
                if (Activity.class.isAssignableFrom(cls)) {
                    pm.getActivityInfo(c, 0);
                } else if (Service.class.isAssignableFrom(cls)) {
                    pm.getServiceInfo(c, 0);
                } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                    pm.getReceiverInfo(c, 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(cls.getName());
            }
        }
    }
}
