/*
 * Plays the host in a Robolectric test. It finds the machine-vision provider through the generated
 * ARouter provider table, creates it by reflection and calls init with the application. It then
 * builds the service that init started, binds to it through the AIDL interface and posts a set of
 * two points. After letting the main looper run for one second, it prints the my-location flag and
 * the markers on the app-wide map.
 */
package com.pridator.module.machine.vision;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$mogomodulesmvision;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.map.MogoMap;
import com.pridator.map.MogoMapObject;
import com.pridator.module.common.entity.MogoSnapshotSetData;
import com.pridator.module.common.machinevision.IMachineVisionInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part, run under Robolectric: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostExample.HostApp.class)
public class HostExample {

    /**
     * Robolectric creates this subclass as the application and runs its onCreate, which sets
     * AbsMogoApplication.getApp(); the base class is abstract, so it cannot be used directly.
     */
    public static class HostApp extends AbsMogoApplication {
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Find the provider by its interface name, as ARouter's warehouse does.
        Map<String, RouteMeta> providers = new HashMap<>();
        new ARouter$$Providers$$mogomodulesmvision().loadInto(providers);
        IMogoMachineVisionProvider provider = (IMogoMachineVisionProvider) providers
                .get(IMogoMachineVisionProvider.class.getName()).getDestination().getConstructor().newInstance();
        provider.init(AbsMogoApplication.getApp());

        // Bind to the service it started, as a client would, and post a snapshot set.
        Intent intent = shadowOf(AbsMogoApplication.getApp()).getNextStartedService();
        MachineVisionMapService service = Robolectric.buildService(MachineVisionMapService.class, intent).create().get();
        IMachineVisionInterface api = IMachineVisionInterface.Stub.asInterface(service.onBind(intent));
        MogoSnapshotSetData data = new MogoSnapshotSetData();
        data.objects.add(new MogoSnapshotSetData.SnapshotObject(39.9087, 116.3975));
        data.objects.add(new MogoSnapshotSetData.SnapshotObject(39.9100, 116.4010));
        api.postData(data);
        // Advancing the main looper clock by one second runs delayed work such as showing my
        // location, which the service tests see only after 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        MogoMapObject map = MogoMap.getInstance().getMap();
        System.out.println("my location shown: " + map.getUIController().isMyLocationShown());
        for (MogoMapObject.Marker marker : map.getMarkers()) {
            System.out.println("marker at " + marker.latitude + ", " + marker.longitude);
        }
    }
}
