/*
 * Gson model for the app-list reply: a MESSAGE string and a DATA array of entries. Each entry maps
 * to DATum through its SerializedName keys. Gson fills the fields by reflection, so the Java field
 * names need not match the JSON keys.
 */
package com.velsarix.HDvideoplayer.audioplayer.Data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AppList {

    @SerializedName("DATA")
    private List<DATum> dATA = new ArrayList<>();
    @SerializedName("MESSAGE")
    private String mESSAGE;


    public List<DATum> getDATA() {
        // Returns the live list, so callers that change it change this object.
        return dATA;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    /**
     * Replaces the list reference itself, so passing null here makes getDATA return null.
     */
    public void setDATA(List<DATum> dATA) {
        this.dATA = dATA;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }


    @SuppressWarnings("unused")
    public static class DATum {

        @SerializedName("Description")
        private String description;
        @SerializedName("ID")
        private Integer iD;
        @SerializedName("Icon")
        private String icon;
        /**
         * The JSON key IconNativ is stored here and read back through getIconbig.
         */
        @SerializedName("IconNativ")
        private String iconbig;
        @SerializedName("Name")
        private String name;
        @SerializedName("PackageName")
        private String packageName;


        public String getDescription() {
            return description;
        }

        public Integer getID() {
            return iD;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconbig() {
            return iconbig;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconbig(String iconbig) {
            this.iconbig = iconbig;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

    }
}
