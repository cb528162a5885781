/*
 * Builds a ComponentRuntime by hand from the application context, two library-version components
 * and the registrar, then checks the version string the VersionProvider joins from them. It also
 * checks that a version registered later on the LibraryRegistry singleton shows up in that same
 * provider's next result.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import kotlin.KotlinVersion;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    @Test
    public void versionJoinsTheComponentsLibrariesAndTheRegistry() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run makes the runtime run its startup work on the calling thread, so
        // everything is ready before get returns.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                ComponentFactories.libraryComponent("fixed", "1.0"),
                ComponentFactories.libraryComponent("app", c -> ((Context) c).getPackageName()),
                LibraryVersionRegistrar.component());
        VersionProvider provider = runtime.get(VersionProvider.class);
        String version = provider.getVersion();
        // Both orders of the two libraries are accepted. Each entry is name/version and entries
        // are joined by a space; the "app" entry's version is computed from the context, here the
        // app's package name.
        assertTrue(version, version.equals("fixed/1.0 app/com.milerex.sound.yoga")
                || version.equals("app/com.milerex.sound.yoga fixed/1.0"));

        assertEquals(KotlinVersion.CURRENT.toString(), OptionalVersion.readVersion());
        LibraryRegistry.getInstance().registerVersion("kotlin", OptionalVersion.readVersion());
        // The provider's next result gains the entry at the end, so it reads the registry each
        // time it is asked.
        assertEquals(version + " kotlin/" + KotlinVersion.CURRENT, provider.getVersion());
    }
}
