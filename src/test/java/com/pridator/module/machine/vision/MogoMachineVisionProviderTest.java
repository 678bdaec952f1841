/*
 * Checks the provider's ARouter registration and its service life cycle. The first test loads the
 * generated root, group and provider tables and expects both lookups, by path and by interface
 * name, to describe the same provider route. The second test tracks started and stopped services
 * on the shadow application.
 */
package com.pridator.module.machine.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$mogomodulesmvision;
import com.alibaba.android.arouter.routes.ARouter$$Root$$mogomodulesmvision;
import com.pridator.commons.AbsMogoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostExample.HostApp.class)
public class MogoMachineVisionProviderTest {

    @Test
    public void routeTablesResolveToProvider() throws Exception {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The root table maps group names to group classes; the group named machinevision is then
        // created by reflection and fills the path atlas.
        new ARouter$$Root$$mogomodulesmvision().loadInto(groups);
        Map<String, RouteMeta> atlas = new HashMap<>();
        groups.get("machinevision").getConstructor().newInstance().loadInto(atlas);
        Map<String, RouteMeta> providers = new HashMap<>();
        new ARouter$$Providers$$mogomodulesmvision().loadInto(providers);

        // One entry comes from the path atlas, keyed by IMogoMachineVisionProvider.path; the other
        // comes from the provider table, keyed by the interface's class name.
        for (RouteMeta meta : new RouteMeta[]{atlas.get(IMogoMachineVisionProvider.path),
                providers.get(IMogoMachineVisionProvider.class.getName())}) {
            assertEquals(RouteType.PROVIDER, meta.getType());
            assertEquals(MogoMachineVisionProvider.class, meta.getDestination());
            assertEquals("machinevision", meta.getGroup());
            assertEquals("/machinevision/api", meta.getPath());
        }
    }

    @Test
    public void initStartsServiceAndOnDestroyStopsItOnlyAfterInit() {
        ShadowApplication app = shadowOf(AbsMogoApplication.getApp());
        MogoMachineVisionProvider provider = new MogoMachineVisionProvider();
        // Before init no service has been started, so onDestroy stops nothing and the shadow
        // reports no stopped service.
        provider.onDestroy();
        assertNull(app.getNextStoppedService());

        provider.init(AbsMogoApplication.getApp());
        String service = MachineVisionMapService.class.getName();
        assertEquals(service, app.getNextStartedService().getComponent().getClassName());
        provider.onDestroy();
        assertEquals(service, app.getNextStoppedService().getComponent().getClassName());
    }
}
