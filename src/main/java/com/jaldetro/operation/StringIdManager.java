/*
 * Resolves resource ids by name at run time for the app's own package, through a singleton bound
 * to the application context. Single ids go through Resources.getIdentifier with the type name
 * carried by ResIDType. Styleable int arrays are instead read by reflection through
 * CommonUtility.getObject.
 */
package com.jaldetro.operation;

import android.content.Context;
import android.content.res.Resources;

public class StringIdManager {

    private static StringIdManager sStringIdManager;

    private final Context mContext;
    private final Resources mResources;

    private StringIdManager(Context context) {
        mContext = context;
        mResources = mContext.getResources();
    }

    public static StringIdManager getInstance(Context context) {
        Context contextForUse = context;
        Context appContext = contextForUse.getApplicationContext();
        if (appContext != null) {
            contextForUse = appContext;
        }

        // Only the first call's context is kept; contexts passed later are ignored.
        if (sStringIdManager == null) {
            sStringIdManager = new StringIdManager(contextForUse);
        }
        return sStringIdManager;
    }

    /**
     * Each constant carries the resource type name that getIdentifier expects, for example STRING
     * maps to "string".
     */
    public enum ResIDType {

        DRAWABLE("drawable"),

        STRING("string"),

        LAYOUT("layout"),

        COLOR("color"),

        ID("id"),

        STYLE("style"),

        RAW("raw"),

        DIMEN("dimen");

        String typeName;

        ResIDType(String typeName) {
            this.typeName = typeName;
        }

        public final String getTypeName() {
            return typeName;
        }
    }

    public int getID(String name, ResIDType resIDType) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return mResources.getIdentifier(name, resIDType.getTypeName(), mContext.getPackageName());
    }

    /**
     * Array-valued resource types that are looked up as R class fields rather than through
     * getIdentifier.
     */
    public enum ResIDArrayType {

        STYLEABLE("styleable");

        String typeName;

        ResIDArrayType(String typeName) {
            this.typeName = typeName;
        }

        public final String getTypeName() {
            return typeName;
        }
    }

    /**
     * Yields null when the R class or field cannot be found or read, because getObject returns
     * null then; a field that is not an int array makes the cast throw.
     */
    public int[] getIDArray(String name, ResIDArrayType resIDType) {
        return (int[]) CommonUtility.getObject(mContext, resIDType.getTypeName(), name);
    }
}
