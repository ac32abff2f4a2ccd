// Stand-in for the Google Play services map renderer, which is not on this machine: the map that every callback
// registered with MapView.getMapAsync is handed (src/test's ShadowMapView does the handing, as Play services does once
// the map is ready). It answers what the app's map code and android-maps-utils' cluster manager call: the camera (its
// position, moves, the visible region of a view the size of the screen), markers (each keeps what the cluster renderer
// gives it), and the listeners the cluster manager registers; tapInfoWindow stands for a user's tap. A camera move
// ends with the camera-idle listener called, as the renderer does once the camera settles. The camera-update and
// bitmap factories are installed as MapsInitializer does. Nothing is drawn; any other call throws.
package stubs;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubMap {
    // The markers on every map, by id, for a tap to find.
    private static final Map<String, Pin> PINS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<String, Object> listeners = new HashMap<>();
    // The renderer's start: the whole world at a low zoom.
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);

    private StubMap() {
    }

    /** A new map: each MapView has its own. */
    public static GoogleMap newMap() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, method, args) -> {
            if (!method.getName().equals("newCameraPosition")) {
                throw unsupported(method.getName());
            }
            return ObjectWrapper.wrap(args[0]);
        }));
        // BitmapDescriptorFactory.fromBitmap calls zzg: the descriptor carries the bitmap.
        BitmapDescriptorFactory.zza(proxy(zzi.class, (p, method, args) -> {
            if (!method.getName().equals("zzg")) {
                throw unsupported(method.getName());
            }
            return ObjectWrapper.wrap(args[0]);
        }));
        var map = new StubMap();
        return new GoogleMap(proxy(IGoogleMapDelegate.class, (p, method, args) -> map.call(method.getName(), args)));
    }

    private Object call(String name, Object[] args) {
        switch (name) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
                camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                new Handler(Looper.getMainLooper()).post(this::cameraIdle);
                return null;
            case "getProjection":
                return proxy(IProjectionDelegate.class, (p, method, a) -> {
                    if (!method.getName().equals("getVisibleRegion")) {
                        throw unsupported(method.getName());
                    }
                    return visibleRegion(camera);
                });
            case "addMarker":
                return new Pin((MarkerOptions) args[0]).delegate;
            default:
                // The cluster manager's marker, info-window and drag listeners and its info-window adapter.
                if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
                    listeners.put(name, args[0]);
                    return null;
                }
                throw unsupported(name);
        }
    }

    private void cameraIdle() {
        var listener = (zzp) listeners.get("setOnCameraIdleListener");
        if (listener != null) {
            try {
                listener.zzb();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What a view the size of the screen shows around the camera's target, in Web Mercator (256 dp per tile). */
    private static VisibleRegion visibleRegion(CameraPosition camera) {
        var screen = Resources.getSystem().getDisplayMetrics();
        var world = 256 * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180) / 360 * world;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        double halfWidth = screen.widthPixels / screen.density / 2;
        double halfHeight = screen.heightPixels / screen.density / 2;
        var nearLeft = latLng(x - halfWidth, y + halfHeight, world);
        var nearRight = latLng(x + halfWidth, y + halfHeight, world);
        var farLeft = latLng(x - halfWidth, y - halfHeight, world);
        var farRight = latLng(x + halfWidth, y - halfHeight, world);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    private static LatLng latLng(double x, double y, double world) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, x / world * 360 - 180);
    }

    /**
     * A user's tap on a marker's info window: the map hands the marker to its info-window listener, as the
     * renderer does.
     */
    public static void tapInfoWindow(Marker marker) {
        PINS.get(marker.getId()).tapInfoWindow();
    }

    /** One marker, keeping what it is given; Marker's calls reach it under play-services-maps' obfuscated names. */
    private final class Pin {
        final String id = "m" + NEXT_ID.getAndIncrement();
        final zzah delegate;
        LatLng position;
        String title;
        String snippet;
        IObjectWrapper icon;
        float zIndex;
        boolean infoWindowShown;

        Pin(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            icon = options.getIcon() == null ? null : options.getIcon().zza();
            zIndex = options.getZIndex();
            delegate = proxy(zzah.class, (self, method, args) -> {
                switch (method.getName()) {
                    case "zzk": // getId
                        return id;
                    case "zzj": // getPosition
                        return position;
                    case "zzw": // setPosition
                        position = (LatLng) args[0];
                        return null;
                    case "zzm": // getTitle
                        return title;
                    case "zzA": // setTitle
                        title = (String) args[0];
                        return null;
                    case "zzl": // getSnippet
                        return snippet;
                    case "zzy": // setSnippet
                        snippet = (String) args[0];
                        return null;
                    case "zzt": // setIcon
                        icon = (IObjectWrapper) args[0];
                        return null;
                    case "zzC": // setZIndex
                        zIndex = (Float) args[0];
                        return null;
                    case "zzH": // isInfoWindowShown
                        return infoWindowShown;
                    case "zzD": // showInfoWindow
                        infoWindowShown = true;
                        return null;
                    case "zzE": // equals: another Marker wrapping this one
                        return self == args[0];
                    case "zzg": // hashCode
                        return System.identityHashCode(self);
                    case "zzo": // remove: nothing is drawn here
                        PINS.remove(id);
                        return null;
                    default:
                        throw unsupported(method.getName());
                }
            });
            PINS.put(id, this);
        }

        void tapInfoWindow() {
            try {
                ((zzad) listeners.get("setOnInfoWindowClickListener")).zzb(delegate);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static UnsupportedOperationException unsupported(String name) {
        return new UnsupportedOperationException("not in the map stand-in: " + name);
    }
}
