package com.lantarel.CitasClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * On a device Retrofit sees the "Dalvik" VM and hands its answers to the main thread; under
 * Robolectric it sees the JVM and answers on OkHttp's thread. Before each test the VM is named as
 * on a device, so Retrofit's callbacks arrive on the main looper as the app expects.
 */
public class RetrofitMainThreadPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
