/*
 * Looks up Android resource ids by name at runtime through Resources.getIdentifier in the
 * context's own package, so callers can name layouts, views, strings, colours and other resources
 * without generated R constants. Each typed getter hands its resource type to one of two private
 * lookups. Both lookups fall back to SWApplication.context when the given context is null. On top
 * of these, helpers inflate a layout, find a view in a parent, and read a string or dimension by
 * name.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrerix.clogic.out.SWApplication;

/**
 * @Description 该类专门用于获取资源id的类
 */
public class ResourceHelper {

    /**
     * Returns 0 when no layout of that name exists, as getIdentifier does for any missing name.
     */
    public static int getLayoutId(Context _context, String _name) {
        return getResourceId(_context, _name, "layout");
    }

    public static int getIdResId(Context _context, String _name) {
        return getResourceId(_context, _name, "id");
    }

    public static int getDrawableId(Context _context, String _name) {
        return getResourceId(_context, _name, "drawable");
    }

    public static int getMipmapId(Context _context, String _name) {
        return getResourceId(_context, _name, "mipmap");
    }

    public static int getStyleId(Context _context, String _name) {
        return getResourceId(_context, _name, "style");
    }

    public static int getStringId(Context _context, String _name) {
        return getResourceId(_context, _name, "string");
    }

    public static int getAttrId(Context _context, String _name) {
        return getResourceId(_context, _name, "attr");
    }

    public static int getDimenId(Context _context, String _name) {
        return getResourceId(_context, _name, "dimen");
    }

    public static int getAnimatorId(Context _context, String _name) {
        return getResourceId(_context, _name, "animator");
    }

    /**
     * A missing dimen gives id 0, and getDimension then throws Resources.NotFoundException.
     */
    public static float getDimension(Context _context, String name) {
        if (_context == null) {
            _context = SWApplication.context;
        }
        return _context.getResources().getDimension(getDimenId(_context, name));
    }

    /**
     * The type is the resource kind: name "title" with type "string" finds the string resource
     * title.
     */
    private static int getResourceId(Context _context, String _name, String _type) {
        if (_context == null) {
            _context = SWApplication.context;
        }

        return _context.getResources().getIdentifier(_name, _type, _context.getPackageName());
    }

    /**
     * Gives the same result as getIdResId; the null-context fallback here is repeated inside
     * getResourceIdOfType.
     */
    public static int getIdResIdByName(Context _context, String _name) {
        if (_context == null) {
            _context = SWApplication.context;
        }
        return getResourceIdOfType(_context, "id", _name);
    }

    public static int getStringIdByName(Context _context, String _name) {
        if (_context == null) {
            _context = SWApplication.context;
        }
        return getResourceIdOfType(_context, "string", _name);
    }

    public static int getColorId(Context _context, String _name) {
        return getResourceIdOfType(_context, "color", _name);
    }

    public static int getLayoutIdByName(Context _context, String _name) {
        return getResourceIdOfType(_context, "layout", _name);
    }

    /**
     * Does the same lookup as getResourceId, with the type and name arguments in the other order.
     */
    private static int getResourceIdOfType(Context _context, String _typeName, String _name) {
        if (_context == null) {
            _context = SWApplication.context;
        }
        return _context.getResources().getIdentifier(_name, _typeName, _context.getPackageName());
    }

    /**
     * 视图填充
     */
    public static <T extends View> T inflateLayout(Context context, String name) {
        // A missing layout name yields id 0, which inflateView then passes to the inflater.
        int layoutIdByName = getLayoutIdByName(context, name);
        T t = null;
        t = inflateView(context, layoutIdByName);
        return t;
    }

    public static <T extends View> T inflateView(Context context, int layoutId) {
        if (context == null) {
            context = SWApplication.context;
        }
        // Inflating with a null root returns the layout's root view unattached, so the layout
        // params on that root in the XML are not applied. The result is cast to T unchecked, so a
        // mismatched type fails at the caller.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        T viewInstance =
                (T) mInflater.inflate(layoutId, null);

        return viewInstance;
    }

    /**
     * 视图查找
     */
    public static <T extends View> T findViewByName(View parent, String name) {
        // parent must not be null. T is not checked here, so a view of another class fails with
        // ClassCastException at the caller.
        int idResIdByName = getIdResIdByName(parent.getContext(), name);
        T t = parent.findViewById(idResIdByName);
        return t;
    }

    public static String getStringByName(Context context, String name) {
        if (context == null) {
            context = SWApplication.context;
        }
        int stringIdByName = getStringIdByName(context, name);
        // A missing name gives id 0, and getString then throws Resources.NotFoundException.
        String string = context.getResources().getString(stringIdByName);
        return string;
    }

    public static String getColorString(Context context, String name) {
        if (context == null) {
            context = SWApplication.context;
        }
        int colorByName = getColorId(context, name);
        String string = context.getResources().getString(colorByName);
        return string;
    }

}
