/*
 * Static wrappers that forward to platform and AndroidX calls with fixed arguments. They turn on
 * TLS session tickets for a socket, map an int property for the view inspector, build the
 * inspector's uninitialized-map exception, set system bar contrast enforcement on a window, and
 * save a CoordinatorLayout's attribute data.
 */
package com.ralmevia.tiny.space;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

/**
 * Thin wrappers around newer platform and library calls.
 */
public abstract class CompatUtils {

    public static void enableSessionTickets(SSLSocket socket) {
        // The flag is fixed at true, so this wrapper can only turn tickets on.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper) {
        // The int returned is the id the mapper assigns to the property; an inspection companion
        // keeps it so it can later write the value under that id.
        return propertyMapper.mapInt("iconPadding", com.tontik.tiny.cube.R.attr.iconPadding);
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void enableNavigationBarContrast(Window window) {
        // The navigation bar is set to enforce contrast.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void disableStatusBarContrast(Window window) {
        // The status bar gets the opposite setting from the navigation bar, with contrast
        // enforcement off.
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveCoordinatorLayoutAttributes(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int[] layoutBehaviorAttrs,
            AttributeSet attrs,
            TypedArray parsedAttrs
    ) {
        // The default style attribute is coordinatorLayoutStyle, and 0 means no fallback style
        // resource is recorded.
        coordinatorLayout.saveAttributeDataForStyleable(
                context,
                layoutBehaviorAttrs,
                attrs,
                parsedAttrs,
                com.tontik.tiny.cube.R.attr.coordinatorLayoutStyle,
                0);
    }
}
