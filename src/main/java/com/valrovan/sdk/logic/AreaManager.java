package com.valrovan.sdk.logic;

/**
 * 当前区服的地区：融合配置的 host 键（如 "ovs"、"vn"），由 ValroVanSdk 设置。
 */
public class AreaManager {

    private static final AreaManager INSTANCE = new AreaManager();
    private static final String AREA_VN = "vn";
    private String mArea = "";

    public static AreaManager getInstance() {
        return INSTANCE;
    }

    public void setArea(String area) {
        mArea = area == null ? "" : area;
    }

    public String getArea() {
        return mArea;
    }

    public boolean isVn() {
        return AREA_VN.equalsIgnoreCase(mArea);
    }
}
