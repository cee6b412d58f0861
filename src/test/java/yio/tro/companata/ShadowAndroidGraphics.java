package yio.tro.companata;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the device's GL: Robolectric makes no EGL, so the GL20 probe answers yes
 * and destroy() does not wait for a GL thread that never draws.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }


    @Implementation
    protected void destroy() {
    }
}
