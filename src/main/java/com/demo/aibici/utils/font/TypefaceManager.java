/*
 * Loads typefaces from assets or files, caches them by path, and applies them either to a view
 * tree or to the static Typeface.MONOSPACE field. Each set method loads through a soft-reference
 * cache. It then either walks the view hierarchy, setting the font on every TextView it finds, or
 * writes the loaded typeface into MONOSPACE by reflection. The one shared instance holds the
 * cache, so a font loaded by one caller is reused by the next.
 */
package com.demo.aibici.utils.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理器。
 */
public class TypefaceManager {

    private static final String TAG = TypefaceManager.class.getSimpleName();

    private static TypefaceManager instance = null;

    /**
     * The default typeface.
     */
    public static Typeface defaultTypeface = Typeface.DEFAULT;

    /**
     * Asset and file loads share this map, keyed only by path, so a string used for both returns
     * whichever typeface was cached first. Soft references let the collector drop fonts under
     * memory pressure, and the loaders then create them again.
     */
    private Map<String, SoftReference<Typeface>> typefaceCache = new HashMap<>();

    private TypefaceManager() {
    }

    /**
     * Creates the one instance on first use, checking again inside the class lock so that two
     * threads racing on first use do not both construct it.
     */
    public static TypefaceManager getInstance() {
        if (instance == null) {
            synchronized (TypefaceManager.class) {
                if (instance == null) {
                    instance = new TypefaceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set asset font.
     */
    public void setAssetFont(@NonNull View view, @NonNull String path) {
        applyTypeface(view, loadAssetTypeface(view.getContext(), path));
    }

    /**
     * Set asset font.
     *
     * @param style Typeface.NORMAL: (Normal)
     *              Typeface.BOLD: (Bold)
     *              Typeface.ITALIC: (Italic)
     *              Typeface.BOLD_ITALIC: (Bold Italic)
     */
    public void setAssetFont(@NonNull View view, @NonNull String path, int style) {
        applyTypeface(view, loadAssetTypeface(view.getContext(), path), style);
    }

    /**
     * Set file font.
     */
    public void setFileFont(@NonNull View view, @NonNull String path) {
        applyTypeface(view, loadFileTypeface(path));
    }

    /**
     * Set file font.
     *
     * @param style Typeface.NORMAL: (Normal)
     *              Typeface.BOLD: (Bold)
     *              Typeface.ITALIC: (Italic)
     *              Typeface.BOLD_ITALIC: (Bold Italic)
     */
    public void setFileFont(@NonNull View view, @NonNull String path, int style) {
        applyTypeface(view, loadFileTypeface(path), style);
    }

    /**
     * Keeps each TextView's current style (bold, italic) while swapping the face, using 0 (normal)
     * when the view has no typeface. ViewGroups are walked recursively; other views are left
     * unchanged.
     */
    private void applyTypeface(@NonNull View view, @NonNull Typeface typeface) {
        if (view != null && typeface != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface, textView.getTypeface() != null ? textView.getTypeface().getStyle() : 0);
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyTypeface(vg.getChildAt(i), typeface);
                }
            }
        }
    }

    private void applyTypeface(@NonNull View view, @NonNull Typeface typeface, int style) {
        if (view != null && typeface != null) {
            // Styles outside Typeface.NORMAL (0) to BOLD_ITALIC (3) fall back to normal, so a
            // style of 5 applies the face as normal to every TextView.
            if (style < 0 || style > 3) {
                style = 0;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface, style);
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyTypeface(vg.getChildAt(i), typeface, style);
                }
            }
        }
    }

    private Typeface loadAssetTypeface(Context context, String path) {
        SoftReference<Typeface> typefaceRef = typefaceCache.get(path);

        Typeface typeface;
        // A cache hit needs both an entry and a referent the collector has not cleared. Otherwise
        // the font is loaded again and the entry is replaced.
        if (typefaceRef != null) {
            typeface = typefaceRef.get();
            if (typeface != null) {
                return typeface;
            }
        }

        typeface = Typeface.createFromAsset(context.getAssets(), path);
        typefaceRef = new SoftReference<>(typeface);
        typefaceCache.put(path, typefaceRef);
        return typeface;
    }

    /**
     * Uses the same cache lookup as the asset loader, but Typeface.createFromFile reads the font
     * from a filesystem path.
     */
    private Typeface loadFileTypeface(String path) {
        SoftReference<Typeface> typefaceRef = typefaceCache.get(path);

        Typeface typeface;
        if (typefaceRef != null) {
            typeface = typefaceRef.get();
            if (typeface != null) {
                return typeface;
            }
        }

        typeface = Typeface.createFromFile(path);
        typefaceRef = new SoftReference<>(typeface);
        typefaceCache.put(path, typefaceRef);
        return typeface;
    }

    /**
     * Replaces the app-wide MONOSPACE typeface with a font from the assets.
     */
    public void setMonospaceAssetFont(@NonNull Context context, @NonNull String path) {
        setMonospaceTypeface(loadAssetTypeface(context, path));
    }

    /**
     * Replaces the app-wide MONOSPACE typeface with a font file.
     */
    public void setMonospaceFileFont(@NonNull Context context, @NonNull String path) {
        setMonospaceTypeface(loadFileTypeface(path));
    }

    private void setMonospaceTypeface(@NonNull Typeface typeface) {
        // A null target works because MONOSPACE is a static field of Typeface. Later reads of
        // Typeface.MONOSPACE return the new face.
        setTypefaceField(null, "MONOSPACE", typeface);
    }

    private void setTypefaceField(Object typeface, String fieldName, Object newVal) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The two reflection errors are printed and swallowed, so a missing or inaccessible
            // field leaves MONOSPACE unchanged and the caller is not told.
            field.set(typeface, newVal);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
