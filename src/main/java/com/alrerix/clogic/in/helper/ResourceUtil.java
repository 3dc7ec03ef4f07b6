/*
 * Looks up Android resources by name and type in the context's own package, then turns the ids
 * into strings, dimensions, views or inflated layouts. Every lookup ends in getResource or
 * getResourceId, which both call Resources.getIdentifier. A null context is replaced with
 * SWAppDelegate.context everywhere except findViewByName, which takes its context from the view.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.alrerix.clogic.out.SWAppDelegate;

public class ResourceUtil {
    /**
     * Looks the name up as a color resource and reads that id with getString; if no color of that
     * name exists the id is 0 and getString throws Resources.NotFoundException.
     */
    public static String findColorStringByName(Context context, String colorName) {
        if (context == null) context = SWAppDelegate.context;
        int id = getColorResource(context, colorName);
        return context.getResources().getString(id);
    }

    public static String findStringByName(Context context, String name) {
        if (context == null) context = SWAppDelegate.context;
        int id = getStringResource(context, name);
        return context.getResources().getString(id);
    }


    /**
     * The view must not be null, since its context is read before the lookup; the search covers
     * only this view and its descendants and gives null when none of them has the id.
     */
    public static <T extends View> T findViewByName(View view, String name) {
        int id = getIdResource(view.getContext(), name);
        return view.findViewById(id);
    }

    /**
     * Uses type "animator", so names that exist only under res/anim are not found and give 0.
     */
    public static int getAnimIdentifer(Context context, String resName) {
        return getResourceId(context, resName, "animator");
    }

    public static int getAttrIdentifer(Context context, String resName) {
        return getResourceId(context, resName, "attr");
    }

    public static int getColorResource(Context context, String resourceName) {
        return getResource(context, "color", resourceName);
    }

    public static int getDimenId(Context context, String resourceName) {
        return getResourceId(context, resourceName, "dimen");
    }

    public static float getDimension(Context context, String resourceName) {
        if (context == null) context = SWAppDelegate.context;
        int dimensionId = getDimenId(context, resourceName);
        return context.getResources().getDimension(dimensionId);
    }

    public static int getDrawableId(Context context, String resourceName) {
        return getResourceId(context, resourceName, "drawable");
    }

    public static int getId(Context context, String resName) {
        return getResourceId(context, resName, "id");
    }

    public static int getIdResource(Context context, String resourceName) {
        if (context == null) context = SWAppDelegate.context;
        return getResource(context, "id", resourceName);
    }

    public static int getLayoutId(Context context, String resName) {
        return getResourceId(context, resName, "layout");
    }

    public static int getLayoutResource(Context context, String resourceName) {
        return getResource(context, "layout", resourceName);
    }

    public static int getMipmapIdentifer(Context context, String resName) {
        return getResourceId(context, resName, "mipmap");
    }

    /**
     * Takes type before name, the reverse of getResourceId; getIdentifier returns 0 when the
     * package has no resource of that type and name.
     */
    public static int getResource(Context context, String type, String resourceName) {
        if (context == null) context = SWAppDelegate.context;
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int i = resources.getIdentifier(resourceName, type, packageName);
        return i;
    }

    /**
     * Same lookup as getResource with name before type; for example ("app_name", "string") gives
     * the id behind R.string.app_name, or 0 if there is none.
     */
    public static int getResourceId(Context context, String name, String defType) {
        if (context == null) context = SWAppDelegate.context;
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int id = resources.getIdentifier(name, defType, packageName);
        return id;
    }

    public static int getStringIdentifer(Context context, String resName) {
        return getResourceId(context, resName, "string");
    }

    public static int getStringResource(Context context, String resourceName) {
        if (context == null) context = SWAppDelegate.context;
        int stringResource = getResource(context, "string", resourceName);
        return stringResource;
    }

    public static int getStyleIdentifer(Context context, String resName) {
        return getResourceId(context, resName, "style");
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes are not applied and the view
     * is not attached; the unchecked cast only fails where the caller uses the result as the wrong
     * view type.
     */
    public static <T extends View> T inflateById(Context context, int id) {
        if (context == null) context = SWAppDelegate.context;
        LayoutInflater systemService = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        T v = (T) systemService.inflate(id, null);
        return v;
    }

    /**
     * An unknown name gives id 0, which inflate rejects with Resources.NotFoundException.
     */
    public static <T extends View> T inflateLayoutByName(Context context, String layoutResourceName) {
        if (context == null) context = SWAppDelegate.context;
        int layoutResource = getLayoutResource(context, layoutResourceName);
        return inflateById(context, layoutResource);
    }
}
