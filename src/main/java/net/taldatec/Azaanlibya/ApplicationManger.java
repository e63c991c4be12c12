/*
 * Application subclass whose onCreate runs only the framework's default startup.
 */
package net.taldatec.Azaanlibya;

import android.app.Application;

public class ApplicationManger extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
